/*
 * Copies an image file into the shared Pictures area, but only after storage permission has been
 * granted. saveFile asks for permission through requestStoragePermission and does its work in the
 * granted callback. It finds the format by testing each entry of formats against a fresh stream of
 * the file, then builds a timestamped name. On Android 10 and later saveToMediaStore writes the
 * image through the ContentResolver. Older versions use saveToPictures, which writes straight into
 * the public Pictures folder. Both paths return a Uri, and any exception becomes null, which
 * chooses the failure toast.
 */
package app.gallery

import activitytracker.ActivityTracker
import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import app.imageupload.GifFormat
import app.imageupload.ImageFormat
import app.imageupload.JpegFormat
import app.imageupload.PngFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import permission.PermissionCallback
import app.ui2.ViewUtils
import permission.PermissionRequester

object ImageSaver {
    private val storagePermissions =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * From Android 10 (Q) on, only read access is requested, because the write then goes through
     * MediaStore rather than a direct file path.
     */
    private val readStoragePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Formats are tried in this order and the first match wins; if none matches, extension and
     * MIME type stay empty.
     */
    private val formats = arrayListOf<ImageFormat>(
        JpegFormat(),
        PngFormat(),
        GifFormat(),
    )

    fun saveToPictures(
        inputStream: InputStream,
        filename: String,
        folder: String
    ): Uri? {
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        val dir = File(picturesDir, folder)
        // mkdir creates only this last folder level under Pictures, not any missing parent.
        if (!dir.exists()) {
            dir.mkdir()
        }
        val targetFile = File(dir, filename)
        val imageUri = Uri.fromFile(targetFile)
        // FileOutputStream truncates an existing file of the same name, so a clash overwrites it.
        val outputStream = FileOutputStream(targetFile)
        inputStream.copyTo(outputStream)
        outputStream.flush()
        outputStream.close()
        return imageUri
    }

    fun requestStoragePermission(granted: () -> Unit, denied: () -> Unit) {
        // The permission prompt is hosted by whichever activity ActivityTracker reports as
        // topmost.
        PermissionRequester.with(ActivityTracker.getInstance().getTopActivity()).permissions(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) readStoragePermissions else storagePermissions
        )
            .request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // onGranted can report a partial grant; only when every requested permission
                    // is granted does the caller's granted action run.
                    if (all) {
                        granted()
                    } else {
                        denied()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    denied()
                }
            })
    }

    fun saveToMediaStore(
        inputStream: InputStream,
        filename: String,
        mimeType: String,
        folder: String,
        contentResolver: ContentResolver
    ): Uri? {
        val relativePath = Environment.DIRECTORY_PICTURES + File.separator + folder
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            // IS_PENDING set to 1 keeps the new entry hidden from other apps while its bytes are
            // being written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        // insert can return null, in which case nothing is written and null is returned.
        val imageUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        imageUri?.let {
            val output = contentResolver.openOutputStream(imageUri)
            output?.let {
                inputStream.copyTo(output)
                output.flush()
                output.close()
            }
        }

        // The values are cleared so that the update below changes only IS_PENDING, making the
        // finished image visible.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        imageUri?.let {
            contentResolver.update(imageUri, values, null, null)
        }
        return imageUri
    }

    fun saveFile(context: Context, src: File) {
        requestStoragePermission({
            var extension = ""
            var mimeType = ""

            for (format in formats) {
                if (format.matches(FileInputStream(src))) {
                    extension = format.extension
                    mimeType = format.mimeType
                    break
                }
            }

            // The extension string is appended directly to the millisecond timestamp, with no
            // separator added here. With no matching format, the name is just the digits.
            val fileName = "${System.currentTimeMillis()}$extension"

            val uri: Uri?
            val folder = ViewUtils.getFolderName(context)
            // Any exception thrown while saving, on either branch, turns into a null uri and so
            // the failure toast.
            uri = try {
                // Android 10 及以上经由 MediaStore 写入相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val inputStream = FileInputStream(src)
                    val contentResolver = context.contentResolver
                    saveToMediaStore(inputStream, fileName, mimeType, folder, contentResolver)
                } else {
                    saveToPictures(FileInputStream(src), fileName, folder)
                }
            } catch (e: Exception) {
                null
            }
            val message = if (uri != null) {
                Toast.makeText(context, "已保存到：$uri", Toast.LENGTH_SHORT)
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT)
            }
            message.show()
        }, {})
    }
}
