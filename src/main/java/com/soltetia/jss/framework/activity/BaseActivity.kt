/*
 * Gives screens a shared base that plays slide transitions when activities start and finish, wraps
 * the content in a TopWrapperLayout for swipe handling, and reports page start and end to
 * EventTracker. onCreate builds the wrapper, onPostCreate sets the soft input mode and attaches
 * the wrapper, and onResume reapplies status bar padding, so the wrapper must exist before either
 * later callback runs. Subclasses change the behavior by overriding the open hooks for animations,
 * page name, soft input mode and status bar handling.
 */
package com.soltetia.jss.framework.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorRes
import analytics.EventTracker
import androidx.appcompat.app.AppCompatActivity
import com.soltetia.jss.R
import app.gallery.InsetsUtils
import app.log.Logger
import swipe.SwipeTarget
import swipe.TopWrapperLayout

open class BaseActivity : AppCompatActivity(), SwipeTarget {


    /**
     * Created in onCreate and attached in onPostCreate, so it is only usable from onPostCreate
     * onward.
     */
    lateinit var mTopWrapperLayout: TopWrapperLayout

    override fun getEdge(): Int {
        return resolveColor(R.color.white)
    }

    override fun isSwipeable(): Boolean = true

    override fun isSwipeLocked(): Boolean = true

    /**
     * A value of -1 from getExitAnim keeps the system default exit transition.
     */
    override fun finish() {
        super.finish()
        if (getExitAnim() != -1)
            overridePendingTransition(0, getExitAnim())
    }

    /**
     * Calls super.finish directly so the overridden finish and its exit animation are bypassed,
     * and the isFinishing check keeps an already closing activity from finishing twice.
     */
    override fun onSwipeReset() {
        if (!isFinishing) {
            super.finish()
            overridePendingTransition(0, 0)
        }
    }

    open fun getEnterAnim() : Int = R.anim.slide_in_right

    open fun getExitAnim() : Int = R.anim.slide_out_right


    /**
     * Each of the four start overloads slides the new screen in with getEnterAnim while this one
     * fades out.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(getEnterAnim(), android.R.anim.fade_out)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(getEnterAnim(), android.R.anim.fade_out)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(getEnterAnim(), android.R.anim.fade_out)
    }


    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(getEnterAnim(), android.R.anim.fade_out)
    }

    /**
     * Hides the soft keyboard as a side effect and returns null, so no particular child view is
     * reported as the swipe target.
     */
    override fun findTargetView(pointView: View?): View? {
        app.gallery.ActivityHelper.hideSoftInput(this)
        return null
    }

    open fun isStatusBarPadded() : Boolean = false

    open fun shouldFitWindow() : Boolean = true

    // SOFT_INPUT_ADJUST_NOTHING
    open fun getSoftInputMode() : Int  = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, and -1 skips the enter animation.
        if (getEnterAnim()!=-1)
            overridePendingTransition(getEnterAnim() , R.anim.anim_no);


        super.onCreate(savedInstanceState)

        mTopWrapperLayout = TopWrapperLayout(this , this)

    }

    override fun onDestroy() {

        super.onDestroy()

    }

    override fun onPause() {

        super.onPause()

        // Paired with onPageStart in onResume, using the same page name so both events match.
        EventTracker.onPageEnd(getPageName())
        Logger.log("onPageEnd:" + getPageName())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after a subclass's onCreate has finished, so overrides of getSoftInputMode can rely
        // on state set there.
        window.setSoftInputMode(getSoftInputMode())

        mTopWrapperLayout.attach(this)
    }

    override fun onResume() {

        super.onResume()
        applyStatusBarPadding()
        EventTracker.onPageStart(getPageName())

    }

    override fun onStart() {

        super.onStart()

    }

    open fun getPageName() : String = javaClass.simpleName

    fun applyStatusBarPadding() {
        val pageView = mTopWrapperLayout
        // Example: swipeable with a 63 px status bar and a top padding of 0 sets the padding to
        // 63, and the next resume skips setPadding because it already matches, while a
        // non-swipeable page has any top padding reset to 0.
        if (isStatusBarPadded()) {
            InsetsUtils.helper.applyFullScreen(this)
        } else {
            InsetsUtils.helper.clearFullScreen(this)
            InsetsUtils.helper.setStatusBarStyle(this, shouldFitWindow())
            if (isSwipeable()) {
                val statusHeight = InsetsUtils.helper.getStatusBarHeight(this)
                if (pageView.paddingTop != statusHeight) {
                    pageView.setPadding(
                        pageView.paddingLeft,
                        statusHeight,
                        pageView.paddingRight,
                        pageView.paddingBottom
                    )
                }
            } else if (pageView.paddingTop != 0) {
                pageView.setPadding(
                    pageView.paddingLeft,
                    0,
                    pageView.paddingRight,
                    pageView.paddingBottom
                )
            }
        }
    }

    fun resolveColor(@ColorRes colorRes: Int): Int {
        return androidx.core.content.ContextCompat.getColor(this, colorRes)
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}
