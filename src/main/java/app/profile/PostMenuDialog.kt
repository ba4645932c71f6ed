/*
 * Shows a full-screen post menu whose three rows slide up from below while the close icon turns 45
 * degrees each time the dialog starts. Tapping the background or any row plays the reverse
 * animations, and the dialog dismisses itself only when the icon's rotate-back animation ends,
 * through its AnimationListener callbacks. Animations are cleared in onStop. Because binding stays
 * null until onCreate, the play and clear methods do nothing before then.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import com.soltetia.jss.R

import app.databinding.DialogNewPostMenuBinding
import app.dialog.BaseDialog
import androidx.core.view.WindowCompat
import app.click.DebouncedClickListener
import swipe.navigate
import com.alibaba.android.arouter.launcher.ARouter
import app.gallery.InsetsUtils

class PostMenuDialog(context: Context) : BaseDialog(context, R.style.Theme_Jss_FullScreen_Dialog), Animation.AnimationListener {

    /**
     * Set at the end of onCreate; every animation method checks it for null before touching views.
     */
    var binding: DialogNewPostMenuBinding? = null

    /**
     * Slide-in rows start 1.1 of their own height below their place and overshoot on arrival.
     * Offsets of 0, 100 and 200 ms make the top, middle and bottom rows arrive in turn, each
     * moving over 300 ms.
     */
    val itemSlideIn1 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply {
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    val itemSlideIn2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply {
        startOffset = 100
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    val itemSlideIn3 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply {
        startOffset = 200
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    /**
     * Slide-out runs the stagger in reverse: the bottom row leaves at 0 ms, the middle at 100 and
     * the top at 200, each moving 1.2 of its height down.
     */
    val itemSlideOut1 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.2f
    ).apply {
        startOffset = 200
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    val itemSlideOut2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.2f
    ).apply {
        startOffset = 100
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    val itemSlideOut3 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.2f
    ).apply {
        duration = 300
        interpolator = OvershootInterpolator(4f)
    }

    val rotateIn = RotateAnimation(
            0f, 45f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 300
        interpolator = DecelerateInterpolator()
        // fillAfter holds the icon at 45 degrees after the enter rotation, which is the angle
        // rotateOut starts from.
        fillAfter = true
    }

    val rotateOut = RotateAnimation(
            45f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // Without fillAfter, the icon is drawn at 0 degrees again once this ends; its end is also
        // what triggers dismiss().
        duration = 300
        interpolator = DecelerateInterpolator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogNewPostMenuBinding.inflate(layoutInflater)
        // Background taps are not debounced, unlike the menu rows.
        binding.setCancelClickListener { view -> onBackgroundClick(view) }
        binding.setMenuItemClickListener(DebouncedClickListener(::onItemClick))
        setContentView(binding.root)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window fills the screen, and with decor no longer fitting system windows the
            // layout draws under the system bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        InsetsUtils.setup(this)
        this.binding = binding
    }

    override fun onStart() {
        super.onStart()
        playEnterAnimations()
    }

    override fun onStop() {
        super.onStop()
        clearAnimations()
    }

    private fun onBackgroundClick(view: View) {
        playExitAnimations()
    }

    private fun onItemClick(view: View) {
        when (view.id) {
            R.id.item_1 -> {
                val postcard = ARouter.getInstance().build("/moment/post")
                navigate(postcard)
            }

            R.id.item_2 -> {
                val postcard = ARouter.getInstance().build("/comment/post")
                        .withInt("comment_type", 1)
                navigate(postcard)
            }

            R.id.item_3 -> {
                val postcard = ARouter.getInstance().build("/comment/post")
                        .withInt("comment_type", 2)
                navigate(postcard)
            }
        }
        // Runs after the navigation for every tap, including an id that matches no row, so each
        // row tap starts the closing sequence.
        playExitAnimations()
    }

    fun clearAnimations() {
        binding?.run {
            topMenu.clearAnimation()
            middleMenu.clearAnimation()
            bottomMenu.clearAnimation()
            closeIcon.clearAnimation()
        }
    }

    fun playEnterAnimations() {
        binding?.run {
            topMenu.startAnimation(itemSlideIn1)
            middleMenu.startAnimation(itemSlideIn2)
            bottomMenu.startAnimation(itemSlideIn3)
            closeIcon.startAnimation(rotateIn)
        }
    }

    fun playExitAnimations() {
        binding?.run {
            topMenu.startAnimation(itemSlideOut1)
            middleMenu.startAnimation(itemSlideOut2)
            bottomMenu.startAnimation(itemSlideOut3)
            // The listener is attached only to rotateOut, so the dialog is dismissed when the
            // icon's rotation ends.
            rotateOut.setAnimationListener(this@PostMenuDialog)
            closeIcon.startAnimation(rotateOut)
        }
    }

    override fun onAnimationRepeat(p0: Animation?) {}
    override fun onAnimationStart(p0: Animation?) {}

    override fun onAnimationEnd(p0: Animation?) {
        if (p0 == rotateOut) {
            dismiss()
        }
    }
}
