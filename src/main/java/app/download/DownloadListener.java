package app.download;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Callbacks may arrive on the download thread; onComplete may also fire on the caller's thread
 * when the file already exists.
 */
public interface DownloadListener extends Serializable {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param progress 0~100
     */
    void onProgress(final int progress);

    /**
     * 下载完毕
     *
     * @param filePath 文件路径
     * @param result   其他信息
     */
    void onComplete(final String filePath, final Bundle result);

    /**
     * 下载错误
     *
     * @param message 错误信息
     */
    void onError(Bundle message);
}
