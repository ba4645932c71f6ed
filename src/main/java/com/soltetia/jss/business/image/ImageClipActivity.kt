/*
 * Shows the image at the intent's data Uri in a clipping view and saves the clipped bitmap as a
 * JPEG in the cache dir. It returns that file's Uri to the caller. The "type" extra selects a
 * circle when it is 0 and a rectangle otherwise, with 1 as the default. "outWidth" defaults to
 * 400. Confirm clips and saves on an IO coroutine before finishing, and cancel finishes at once.
 * clipUri is the only state shared between saving and reporting.
 */
package com.soltetia.jss.business.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltetia.jss.base.widget.ImageClipView
import com.soltetia.jss.framework.activity.BaseActivity
import app.click.DebouncedClickListener
import app.databinding.ActivityImageClipBinding
import app.gallery.Md5Util
import app.login.MemberInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * 裁剪之后保存本地图片
 */
@Route(path = "/image/clip")
class ImageClipActivity : BaseActivity() {

    override fun isSwipeLocked() = false
    override fun shouldFitWindow() = false

    private var binding: ActivityImageClipBinding? = null
    private var clipUri: Uri? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data
        val type = intent.getIntExtra("type", 1)
        val outWidth = intent.getIntExtra("outWidth", 400)
        binding = ActivityImageClipBinding.inflate(layoutInflater).also {
            with(it.imageClipView) {
                lifecycleScope = this@ImageClipActivity.lifecycleScope
                clipType = if (type == 0) ImageClipView.ClipType.CIRCLE else ImageClipView.ClipType.RECTANGLE
                this.outWidth = outWidth
                setImage(uri)
            }
            it.confirmButton.setOnClickListener(DebouncedClickListener({
                saveClippedImage()
            }))
            it.cancelButton.setOnClickListener(DebouncedClickListener({
                finishWithResult()
            }))
            setContentView(it.root)
        }
    }

    /**
     * Reports RESULT_OK with the clipped image's Uri, RESULT_CANCELED without one.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.data = clipUri
        // The result code depends only on clipUri, so cancelling before any successful save gives
        // RESULT_CANCELED.
        setResult(if (clipUri != null) RESULT_OK else RESULT_CANCELED, data)
        finish()
    }

    override fun getEdge(): Int = Color.BLACK

    /**
     * 保存裁剪好的图片数据
     */
    private fun saveClippedImage() {
        // finishWithResult runs even when clipBitmap returns null or compress fails. In those
        // cases clipUri stays null and the caller gets RESULT_CANCELED.
        lifecycleScope.launch(Dispatchers.IO) {
            binding?.imageClipView?.clipBitmap()?.let { bitmap ->
                val imageFileName = createFileName()
                val file = File(cacheDir, imageFileName)
                val fileOutputStream = FileOutputStream(file)
                // JPEG at quality 90. clipUri is set only when compress reports success.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                    clipUri = Uri.fromFile(file)
                    Logger.log("compressed: ${file.absolutePath}")
                }
            }
            finishWithResult()
        }
    }

    /**
     * The hash input combines the member id with the current millis, for example
     * "user_42_<millis>". Each save therefore gets its own file name.
     */
    private fun createFileName() =
        Md5Util.getMD5("user_${MemberInfoManager.getInstance().id}_${System.currentTimeMillis()}") + ".jpg"

}
