/*
 * Drives the image clip and preview screens. Clip is launched through ImageCropContract from a
 * registered result launcher, and its output file is decoded to check its size. Preview is opened
 * by route with ten server image urls and driven by drawn frames, a long press, a permission
 * answer and a tap. Helpers make red PNG files in the cache dir and send touches to a view's
 * centre through its root view.
 */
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
import android.content.pm.PackageManager
import org.robolectric.shadows.ShadowToast
import topic.tap
import android.view.MotionEvent
import android.os.SystemClock
import android.graphics.Canvas
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import topic.withText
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
        // Registering with key clip gives a launcher whose callback stores the Uri that the
        // contract parses from the clip screen's result.
        val launcher = caller.activityResultRegistry.register("clip", ImageCropContract()) { result = it }
        // The source is 800x600 with type 0 and outWidth 400; the circle cut is square, so both
        // sides must come out at 400.
        launcher.launch(Intent().setData(Uri.fromFile(picture("photo.png", 800, 600))).putExtra("type", 0).putExtra("outWidth", 400))
        host.run(1000)
        val clip = host.top() as ImageClipActivity

        clip.findViewById<View>(R.id.confirm_button).performClick()
        host.runUntil { clip.isFinishing }
        // Robolectric does not deliver the result back by itself, so it is handed to the caller,
        // which fires the registered callback and sets result.
        shadowOf(caller).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(clip).resultCode)
        // result!! fails the test if the callback never ran; decodeFile reads the Uri's path, so
        // this expects a file Uri.
        val out = BitmapFactory.decodeFile(result!!.path)
        assertEquals(400, out.width)
        assertEquals(400, out.height)
    }

    /** Ten of the server's images show "i/N" from the index given; 保存图片 on a long press saves the image once storage is allowed; a tap closes. */
    @Test
    fun previewCountsAndCloses() {
        host.start().run(500)
        val paths = ArrayList((1..10).map { host.server.baseUrl() + "static/drama/p$it.png" })
        // The index is zero-based, so index 3 makes the indicator read 4/10.
        ARouter.getInstance().build("/image/preview").withStringArrayList("image_preview_list", paths)
            .withInt("image_preview_index", 3).navigation(host.top())
        host.run(500)
        val preview = host.top() as ImagePreviewActivity
        assertEquals("4/10", preview.findViewById<TextView>(R.id.tv_image_preview_indicator).text.toString())

        val pager = preview.findViewById<ViewPager>(R.id.vp_image_preview_pager)
        // The shown page is the pager child whose left edge equals the pager's scroll offset;
        // first throws if none lines up.
        val page = { (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX } }
        val image = { page().findViewById<View>(R.id.subsampling_view) }
        host.runUntil { image().tag != null }.run(100)
        // the frames a phone draws: the image view readies its picture as it draws
        val frame = { preview.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) } }
        // isReady is polled after each drawn frame, and one more frame is drawn once it holds,
        // before the press.
        host.runUntil { frame(); (image() as SubsamplingScaleImageView).isReady }
        frame()
        image().touch(MotionEvent.ACTION_DOWN) // held: a long press
        // Holding for 800 between down and up is longer than Android's default long-press timeout,
        // so the press counts as long.
        host.run(800)
        image().touch(MotionEvent.ACTION_UP)
        val save = { host.dialog()?.window?.decorView?.withText("保存图片") }
        // The save entry must be shown and have a width before it is tapped.
        host.runUntil { save()?.isShown == true && save()!!.width > 0 }
        save()!!.tap()
        // a phone asks the member only for what the manifest declares; the rest it refuses
        val asked = shadowOf(preview).lastRequestedPermission.requestedPermissions
        val declared = preview.packageManager.getPackageInfo(preview.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // Only the requested permissions that the manifest also declares are granted, and the rest
        // stay denied.
        shadowOf(preview.application).grantPermissions(*asked.filter { it in declared }.toTypedArray())
        // The results come from checkSelfPermission after granting, so each entry matches the
        // grant above, and they are passed with the screen's own request code.
        preview.onRequestPermissionsResult(shadowOf(preview).lastRequestedPermission.requestCode, asked, asked.map { preview.checkSelfPermission(it) }.toIntArray())
        val saved = { ShadowToast.getTextOfLatestToast() }
        host.runUntil { saved() != null }
        assertTrue("${saved()}", saved()?.startsWith("已保存到：content://") == true)
        image().tap()
        assertTrue(preview.isFinishing)
    }

    /** Touches the view's centre through its window as a finger does: only a shown view with a size. */
    private fun View.touch(action: Int) {
        // Fails with the view in the message when it is hidden or has no size, because a touch at
        // its centre would then land elsewhere or nowhere.
        check(isShown && width > 0 && height > 0) { "not shown with a size: $this" }
        val at = IntArray(2).also { getLocationInWindow(it) }
        // The centre is taken in window coordinates and dispatched to the root, so the event is
        // routed down the tree as a real touch is; down time and metaState are 0.
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + width / 2f, at[1] + height / 2f, 0))
    }

    /**
     * Writes a solid red PNG of the given size at full quality into the cache dir, replacing any
     * file of that name.
     */
    private fun picture(name: String, width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
