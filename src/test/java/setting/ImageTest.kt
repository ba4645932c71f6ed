package setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.crop.ImageCropContract
import com.alibaba.android.arouter.launcher.ARouter
import com.soltetia.jss.R
import com.soltetia.jss.business.image.ImageClipActivity
import com.soltetia.jss.business.image.ImagePreviewActivity
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The clip screen cuts a circle (a square image) outWidth wide, saves it as JPEG and hands back its Uri with RESULT_OK. */
    @Test
    fun clipsToCircleAndHandsBackTheFile() {
        host.start().run(500)
        val caller = host.top() as androidx.activity.ComponentActivity
        var result: Uri? = null
        val launcher = caller.activityResultRegistry.register("clip", ImageCropContract()) { result = it }
        launcher.launch(Intent().setData(Uri.fromFile(picture("photo.png", 800, 600))).putExtra("type", 0).putExtra("outWidth", 400))
        host.run(1000)
        val clip = host.top() as ImageClipActivity

        clip.findViewById<View>(R.id.confirm_button).performClick()
        host.runUntil { clip.isFinishing }
        shadowOf(caller).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(clip).resultCode)
        val out = BitmapFactory.decodeFile(result!!.path)
        assertEquals(400, out.width)
        assertEquals(400, out.height)
    }

    /** Ten images show "i/N" from the index given; a tap closes. */
    @Test
    fun previewCountsAndCloses() {
        host.start().run(500)
        val paths = ArrayList((1..10).map { picture("p$it.png", 300, 200).absolutePath })
        ARouter.getInstance().build("/image/preview").withStringArrayList("image_preview_list", paths)
            .withInt("image_preview_index", 3).navigation(host.top())
        host.run(500)
        val preview = host.top() as ImagePreviewActivity
        assertEquals("4/10", preview.findViewById<TextView>(R.id.tv_image_preview_indicator).text.toString())

        val pager = preview.findViewById<ViewPager>(R.id.vp_image_preview_pager)
        val page = { (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX } }
        val image = { page().findViewById<View>(R.id.subsampling_view) }
        host.runUntil { image().tag != null }
        image().performClick()
        assertTrue(preview.isFinishing)
    }

    private fun picture(name: String, width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
