/*
 * Hosts one fragment, chosen by a class name in the launching intent. It forwards key, touch, back
 * and window focus events through a WindowEventDispatcher. Swipe, status bar, soft input, color
 * and page name settings are taken from the fragment when it is a BaseFragment, otherwise from
 * BaseActivity. onCreate creates the dispatcher and the fragment after super.onCreate, and the
 * later lifecycle hooks in BaseActivity then read both.
 */
package com.soltetia.jss.framework.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.Callback
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import dispatch.EventBridgeCallbacks
import dispatch.EventBridgeCallbacks.BackHandler
import dispatch.EventBridgeCallbacks.FocusListener
import dispatch.EventBridgeCallbacks.TouchListener
import dispatch.WindowEventDispatcher
import app.ui.BaseFragment

open class HostActivity : BaseActivity(), EventBridgeCallbacks {

    companion object {
        /**
         * Callers put the fragment's class name into the intent under this key, obtained through
         * getFragmentKey.
         */
        private val fragmentExtraKey = "${HostActivity::class.java.name}_fragment"

        fun getFragmentKey() = fragmentExtraKey
    }

    /**
     * Assigned only when createFragment returns a fragment, yet getPageName, getSoftInputMode and
     * the status bar overrides read it from onPostCreate and onResume onward, so a fragment is
     * required.
     */
    lateinit var mFragment: Fragment
    lateinit var mBridge: WindowEventDispatcher

    override fun isSwipeable(): Boolean {
        return if (mFragment is BaseFragment) (mFragment as BaseFragment).isSwipeable()
        else super.isSwipeable()
    }

    override fun isSwipeLocked(): Boolean {
        return if (mFragment is BaseFragment) (mFragment as BaseFragment).isSwipeLocked()
        else super.isSwipeLocked()
    }

    /**
     * All registration methods delegate to mBridge, so they may only be called after onCreate has
     * created it.
     */
    override fun addKeyCallback(callback: Callback) = mBridge.addKeyListener(callback)

    override fun removeKeyCallback(callback: Callback) = mBridge.removeKeyListener(callback)

    override fun addTouchListener(callback: TouchListener) = mBridge.addTouchListener(callback)

    override fun removeTouchListener(callback: TouchListener) = mBridge.removeTouchListener(callback)

    override fun addBackListener(callback: BackHandler) = mBridge.registerBackHandler(callback)

    override fun removeBackListener(callback: BackHandler) = mBridge.unregisterBackHandler(callback)

    override fun addWindowFocusListener(callback: FocusListener) = mBridge.addFocusListener(callback)

    override fun removeWindowFocusListener(callback: FocusListener) = mBridge.removeFocusListener(callback)

    /**
     * Prefers the fragment's screen name and falls back to the fragment's simple class name, not
     * the activity's.
     */
    override fun getPageName(): String = if (mFragment is BaseFragment) (mFragment as BaseFragment).getScreenName() ?: mFragment.javaClass.simpleName else mFragment.javaClass.simpleName

    override fun getSoftInputMode(): Int = if (mFragment is BaseFragment) (mFragment as BaseFragment).getSoftInputMode() else super.getSoftInputMode()

    override fun onBackPressed() {
        // Registered back handlers get the first chance, and the default back behavior runs only
        // when none of them consumed the event.
        if (!mBridge.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBridge = WindowEventDispatcher(this)
        val intent = intent
        // Intent extras are merged into the fragment's own arguments, with extras overwriting
        // equal keys, or they become the arguments directly when the fragment has none; the
        // fragment class name extra is passed along as well.
        var bundle = intent?.extras
        createFragment()?.let {
            mFragment = it
            val fragmentArgs = it.arguments
            if (fragmentArgs != null) {
                fragmentArgs.putAll(bundle)
                bundle = fragmentArgs
            }
            it.arguments = bundle
            // Replaces whatever occupies the content view under the tag fragment_impl, and commit
            // is applied asynchronously rather than within this call.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, mFragment , "fragment_impl").commit()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Each key and touch handler below asks the dispatcher first and falls back to the
        // activity only when the dispatcher does not consume the event.
        return mBridge.dispatchKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return mBridge.dispatchKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return (mBridge.dispatchKeyMultiple(keyCode, repeatCount, event) || (super.onKeyMultiple(keyCode, repeatCount, event)))
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mBridge.dispatchKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mBridge.dispatchTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Listeners are notified after the framework has handled the focus change.
        mBridge.dispatchWindowFocus(hasFocus)
    }

    override fun isStatusBarPadded(): Boolean {
       // The fragment's isFullScreen, shouldTintStatusBar and getStatusBarColor drive padding,
       // status bar style and edge color respectively.
       return if (mFragment is BaseFragment) (mFragment as BaseFragment).isFullScreen() else super.isStatusBarPadded()
    }

    override fun shouldFitWindow(): Boolean {
        return if (mFragment is BaseFragment) (mFragment as BaseFragment).shouldTintStatusBar() else super.shouldFitWindow()
    }

    override fun getEdge(): Int {
        return if (mFragment is BaseFragment) (mFragment as BaseFragment).getStatusBarColor() else super.getEdge()
    }


    open fun createFragment(): Fragment? {
        var fragment: Fragment? = null
        val intent = intent
        if (intent != null) {
            // Returns null when there is no intent or no class name extra; otherwise the fragment
            // factory instantiates the named class with this activity's class loader.
            val className = intent.getStringExtra(fragmentExtraKey)
            if (className != null) {
                fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            }
        }
        return fragment
    }

}
