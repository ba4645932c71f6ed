/*
 * Every member has an empty default, so a host overrides only what it supports. The register and
 * unregister forms are aliases: back handlers go to addBackListener and removeBackListener, touch
 * to addTouchListener and removeTouchListener, and focus to addWindowFocusListener and
 * removeWindowFocusListener. A host must override those targets for registered callbacks to reach
 * it.
 */
package dispatch

import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Window events (focus, touch, keys, back) passed from a hosting activity to the fragments
 * registered with it. The register and unregister calls that fragments make go to the host's
 * add and remove members.
 */
interface EventBridgeCallbacks {
    fun addFocusListener(callback: FocusListener) {}
    fun removeFocusListener(callback: FocusListener) {}
    fun addTouchListener(callback: TouchListener) {}
    fun removeTouchListener(callback: TouchListener) {}
    fun addKeyListener(callback: KeyEvent.Callback) {}
    fun removeKeyListener(callback: KeyEvent.Callback) {}
    fun addBackHandler(backHandler: BackHandler) {}
    fun registerBackHandler(onBackPressed: BackHandler) = addBackListener(onBackPressed)
    fun unregisterBackHandler(onBackPressed: BackHandler) = removeBackListener(onBackPressed)

    fun addKeyCallback(callback: KeyEvent.Callback) {}
    fun removeKeyCallback(callback: KeyEvent.Callback) {}
    fun addBackListener(callback: BackHandler) {}
    fun removeBackListener(callback: BackHandler) {}
    fun addWindowFocusListener(callback: FocusListener) {}
    fun removeWindowFocusListener(callback: FocusListener) {}

    fun registerTouchListener(callback: TouchListener) = addTouchListener(callback)
    fun unregisterTouchListener(callback: TouchListener) = removeTouchListener(callback)
    fun registerFocusListener(callback: FocusListener) = addWindowFocusListener(callback)
    fun unregisterFocusListener(callback: FocusListener) = removeWindowFocusListener(callback)
    fun notifyShown(fragment: Any) {}
    fun notifyHidden(fragment: Any) {}

    interface BackHandler {
        fun isBackHandled(): Boolean
        /**
         * Defaults to isBackHandled, so implementing that method alone is enough.
         */
        fun onBackPressed(): Boolean = isBackHandled()
    }

    fun interface TouchListener {
        fun onTouchEvent(e: MotionEvent): Boolean
    }

    fun interface FocusListener {
        fun onWindowFocusChanged(hasFocus: Boolean)
    }
}
