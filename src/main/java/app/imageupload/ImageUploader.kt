/*
 * Turns content Uris into files in the app cache and uploads local files to a storage URL obtained
 * from UploadApi. uploadUri and uploadUriList run saveUriToCache on the IO dispatcher and hand the
 * resulting cache paths to their callbacks on Main. saveUriToCache copies GIFs unchanged and
 * re-encodes everything else as downsampled JPEG. uploadFileWithDialog and uploadFileList show a
 * LoadingDialog, run uploadFile on IO, report on Main and then dismiss the dialog. Both dialog
 * methods share one job, so starting either cancels the other's pending work. The Context comes
 * from setContext, or else from the tracker's current activity.
 */
package app.imageupload

import activitytracker.ActivityTracker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import app.api.UploadApi
import app.commonlist.LifecycleScopeHolder
import app.dialog.LoadingDialog
import app.gallery.JsonUtils
import app.gallery.Md5Util
import app.log.Logger
import app.login.MemberInfoManager
import app.network.ApiClient
import app.upload.UploadSecret as UploadData
import app.upload.UploadRequest
import com.soltetia.jss.base.utils.CipherUtil
import androidx.lifecycle.LifecycleCoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

open class ImageUploader(lifecycleScope: LifecycleCoroutineScope) : LifecycleScopeHolder(lifecycleScope) {
    /**
     * Set through setContext; while it is null, the context getter falls back to ActivityTracker's
     * current activity.
     */
    private var currentContext: Context? = null
    /**
     * The last upload launched by uploadFileWithDialog or uploadFileList; each new launch and each
     * dialog dismissal cancels it.
     */
    private var job: Job? = null

    companion object {
        // The failure message subclasses hand on when a request throws
        const val NETWORK_ERROR = "网络异常，请稍后重试"

        // 高度不小于宽度的三倍
        @JvmStatic
        fun isRatioAcceptable(width: Int, height: Int) = height >= width * 3
    }

    /**
     * The result is a power of two that BitmapFactory uses to shrink each side. Example: a
     * 4000x3000 image with 1920 limits gives 1 (4000 > 1920), then 2 (2000 > 1920), then 4 (1000
     * and 750 fit), so 4 is returned. A 1000x3500 image counts as tall (3500 >= 3000) and keeps 1,
     * so it is decoded at full size.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // 检查是否需要压缩
        if (isRatioAcceptable(width, height)) {
            return inSampleSize
        }
        // 计算压缩比率
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    fun generateFileName(): String {
        return Md5Util.getMD5("user_${MemberInfoManager.instance.id}_${System.currentTimeMillis()}")
    }

    fun toRelativePaths(urlList: List<String>): List<String> {
        return urlList.map {
            val url = URL(it)
            var path = url.path + "?" + url.query
            // 去掉起始的/
            if (path.length > 1) {
                path = path.substring(1)
            }
            path
        }
    }

    /**
     * Only copies or compresses the Uri into the cache; the String passed to success is that local
     * file path. A null uri returns with neither callback invoked.
     */
    fun uploadUri(uri: Uri?, fileName: String?, success: (url: String) -> Unit, fail: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            uri ?: return@launch

            val localFileName = if (fileName.isNullOrEmpty()) {
                generateFileName()
            } else {
                fileName
            }

            val filePath = saveUriToCache(uri, localFileName)

            withContext(Dispatchers.Main) {
                filePath ?: let {
                    fail()
                    return@withContext
                }

                success(filePath)
            }
        }
    }

    /**
     * Items that fail to save are skipped and do not count toward maxCount, so the loop stops
     * after maxCount successes. fail is called only when nothing was saved.
     */
    fun uploadUriList(list: List<Uri>?, success: (list: List<String>) -> Unit, fail: () -> Unit, maxCount: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            list ?: return@launch

            val urlList = ArrayList<String>()
            for (item in list) {
                val fileName = generateFileName()
                val url = saveUriToCache(item, fileName)
                url?.let { urlList.add(url) }
                if (urlList.size >= maxCount) {
                    break
                }
            }

            withContext(Dispatchers.Main) {
                if (urlList.isEmpty()) {
                    fail()
                    return@withContext
                }

                success(urlList)
            }
        }
    }

    /**
     * Sends a JSON UploadRequest, encoded with CipherUtil, to getUploadSecret. On state code 0 it
     * PUTs the file to the returned url. On HTTP 200 it reads only the image bounds and returns
     * that url with its query replaced. Example: a returned x.jpg?token=... for an 800x600 file
     * yields x.jpg?w=800&h=600. Any other outcome, including an exception, returns null.
     */
    private suspend fun uploadFile(filePath: String, targetType: String): String? {
        var result: String? = null
        try {
            val file = File(filePath)

            // 从图床获取签名上传串
            val key = Md5Util.getMD5("a65sd4f65werz31d21${file.name}${System.currentTimeMillis()}")
            val request = UploadRequest(key, file.name, targetType)
            val secretRequestData = JsonUtils.toJson(request)
            val encodeData = CipherUtil.encode(context, secretRequestData.toByteArray()).toString(charset("UTF-8"))
            val response = UploadApi.instance.getUploadSecret(encodeData)
            // 上传图片
            if (response.state.code == 0) {
                // A null data with code 0 throws here and is caught below, giving null.
                val uploadData = response.data!!
                val qiniuUrl = uploadData.url

                val requestBody = file.asRequestBody("image/jpeg".toMediaType())
                val httpRequest = Request.Builder()
                        .url(qiniuUrl)
                        .put(requestBody)
                        .build()
                val httpResponse = ApiClient.getInstance().okHttpClient.newCall(httpRequest).execute()

                if (httpResponse.code == 200) {
                    // 返回图片下载地址
                    val options = BitmapFactory.Options()
                    // Bounds-only decode: it fills outWidth and outHeight without allocating a
                    // bitmap.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(filePath, options)
                    val builder = Uri.parse(qiniuUrl).buildUpon().clearQuery()
                    builder.appendQueryParameter("w", "${options.outWidth}")
                    builder.appendQueryParameter("h", "${options.outHeight}")
                    result = builder.build().toString()

                    Logger.debug("uploaded: $result")
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "exception!")
        }

        return result
    }

    /**
     * Streams the bytes into cacheDir unchanged, without decoding, so a GIF keeps its original
     * content.
     */
    private fun copyUriToCache(uri: Uri, fileName: String): String? {
        var result: String? = null
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                // 保存图片到应用缓存目录
                val cacheDir = context.cacheDir
                val outputFile = File(cacheDir, fileName)
                inputStream.copyTo(FileOutputStream(outputFile))
                result = outputFile.absolutePath

                Logger.debug("compressed: ${outputFile.absolutePath}")
            }
        } catch (e: Exception) {
            Logger.error(e, "exception!")
        }

        return result
    }

    /**
     * Decoding happens in two passes because the first pass reads through its stream. The first
     * pass gets the bounds to pick inSampleSize, and a fresh stream is then decoded at that sample
     * size. If the first stream is null, inSampleSize keeps its default and the second decode is
     * full size.
     */
    private fun compressUriToJpeg(uri: Uri, fileName: String): String? {
        var result: String? = null
        try {
            val maxWidth = 1920
            val maxHeight = 1920

            val options = BitmapFactory.Options()
            // 获取图片分辨率
            val inputStream = context.contentResolver.openInputStream(uri)

            var bitmap: Bitmap? = null
            val rect = Rect()
            if (inputStream != null) {
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, rect, options)

                options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
                // Must be reset, or the second decode would again return only bounds and a null
                // bitmap.
                options.inJustDecodeBounds = false
            }

            // 压缩图片
            val inputStream2 = context.contentResolver.openInputStream(uri)
            bitmap = if (inputStream2 != null) BitmapFactory.decodeStream(inputStream2, rect, options) else null

            if (bitmap != null) {
                // 保存图片到应用缓存目录
                val cacheDir = context.cacheDir
                val outputFile = File(cacheDir, fileName)
                val outputStream = FileOutputStream(outputFile)
                // The result stays null when compression reports false, so callers see a failed
                // save.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    result = outputFile.absolutePath
                    Logger.debug("compressed: ${outputFile.absolutePath}")
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "exception!")
        }

        return result
    }

    /**
     * Opens a stream only so GifFormat can inspect it. It then appends .gif and copies the file,
     * or appends .jpg and compresses it. It returns null when the stream cannot be opened or an
     * exception is thrown.
     */
    fun saveUriToCache(uri: Uri, fileName: String): String? {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)

            if (inputStream != null) {
                return if (GifFormat().isGif(inputStream)) {
                    copyUriToCache(uri, "$fileName.gif")
                } else {
                    compressUriToJpeg(uri, "$fileName.jpg")
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "exception!")
        }

        return null
    }

    val context: Context
        get() = currentContext ?: ActivityTracker.instance.currentActivity

    fun setContext(context: Context) {
        this.currentContext = context
    }

    /**
     * Any upload still running is cancelled before this one starts. The callbacks run on Main
     * before the dialog is dismissed, and an empty or null url counts as failure.
     */
    fun uploadFileWithDialog(filePath: String, targetType: String, success: (url: String) -> Unit, fail: () -> Unit) {
        val progresDialog = LoadingDialog(context)

        // Closing the dialog early cancels whatever job is current at that moment, which ends the
        // upload coroutine.
        progresDialog.setOnDismissListener { di ->
            job?.cancel()
        }

        progresDialog.show()
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            var url: String? = null
            try {
                url = uploadFile(filePath, targetType)
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }

            withContext(Dispatchers.Main) {
                if (url.isNullOrEmpty()) {
                    fail()
                } else {
                    success(url!!)
                }
                progresDialog.dismiss()
            }
        }
    }

    /**
     * Uploads the files one after another in a single coroutine. Failed files are dropped, so the
     * returned list can be shorter than fileList and its positions may not match. fail is called
     * only when every upload failed.
     */
    fun uploadFileList(fileList: List<String>, targetType: String, success: (urlList: List<String>) -> Unit, fail: () -> Unit) {
        val progresDialog = LoadingDialog(context)

        progresDialog.setOnDismissListener { di ->
            job?.cancel()
        }

        progresDialog.show()
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val urlList = ArrayList<String>()
            fileList.forEach {
                val url = uploadFile(it, targetType)
                if (url != null) {
                    urlList.add(url)
                }
            }

            withContext(Dispatchers.Main) {
                if (urlList.isEmpty()) {
                    fail()
                } else {
                    success(urlList)
                }
                progresDialog.dismiss()
            }
        }
    }
}
