/*
 * Keeps one process-wide set of download tasks keyed by URL, each writing into a "download" folder
 * under the app's files directory. A call to download does one of three things: it reports an
 * existing target file as complete at once, attaches the listener to a task already registered for
 * the same URL, or registers a new task and runs it on a fresh thread. Idle tasks are pruned from
 * the map before each new lookup.
 */
package app.download;

import android.text.TextUtils;

import com.soltetia.jss.app.App;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.log.Logger;

public class DownloadManager {

    /**
     * Keyed by source URL, so two requests for the same URL share one task even when they ask for
     * different file names.
     */
    private final HashMap<String, DownloadTask> tasks = new HashMap<>();

    /**
     * 获取下载目录
     */
    public String getDownloadDir() {
        return this.downloadDir;
    }

    private final String downloadDir;

    private DownloadManager() {
        this.downloadDir = App.requireInstance().getFilesDir().getAbsolutePath() + "/download/";
        this.ensureDownloadDir();
    }

    private void ensureDownloadDir() {
        File file = new File(this.downloadDir);
        if (!file.exists()) {
            boolean res = file.mkdirs();
            if (!res) {
                Logger.warn("create download dir failed.");
            }
        }
    }

    public void clearIdleTasks() {
        try {
            Iterator<Map.Entry<String, DownloadTask>> iterator = this.tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> entry = iterator.next();
                DownloadTask value = entry.getValue();
                // A task whose execute has ended leaves running false, so this drops completed and
                // failed tasks alike; clearing their listeners releases the callers' objects.
                if (value.isFinished() || !value.isRunning()) {
                    iterator.remove();
                    value.clearListeners();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void download(final String url, String fileName, DownloadListener listener) {
        ensureDownloadDir();
        // 从路径中获取文件名称
        if (TextUtils.isEmpty(fileName)) {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        }
        // 下载后的文件名
        File file = new File(this.downloadDir, fileName);
        // An existing file of that name counts as already downloaded; the listener gets onComplete
        // at once with a null result Bundle, unlike the Bundle DownloadTask passes.
        if (file.exists()) {
            if (listener != null)
                listener.onComplete(file.getPath(), null);
            return;
        }
        this.clearIdleTasks();
        // 临时文件名
        String tempName = fileName + "_tmp";
        DownloadTask downloadTask = this.tasks.get(url);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(url, new File(this.downloadDir), tempName, fileName, listener);
            this.tasks.put(url, downloadTask);
            new Thread() {
                @Override
                public void run() {
                    // Looks the task up again by URL instead of using the local reference, so a
                    // task removed from the map before the thread starts is not executed.
                    DownloadTask task = tasks.get(url);
                    if (task != null) task.execute();
                }
            }.start();
        } else {
            downloadTask.addListener(listener);
        }
    }

    /**
     * Holder idiom: the manager, and with it the download folder, is created on the first
     * getInstance call, and JVM class initialisation makes that happen once.
     */
    private final static class InstanceHolder {
        private final static DownloadManager instance = new DownloadManager();

        static DownloadManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }
}
