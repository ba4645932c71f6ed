/*
 * Fans window-level focus, touch, key and back events out to registered listeners. Each of the
 * four lists ignores duplicate registrations and inserts at index 0, so the newest listener is
 * asked first. Touch, key and back dispatch stop at the first listener returning true and report
 * whether any did, while a focus change reaches every focus listener. The host is expected to call
 * the dispatch methods from its own event callbacks.
 */
package dispatch

import android.view.KeyEvent
import android.view.MotionEvent
import android.app.Activity

class WindowEventDispatcher(mActivity: Activity) : EventBridgeCallbacks {
    private val mWindowFocusListeners: ArrayList<EventBridgeCallbacks.FocusListener> =
        ArrayList()
    private val mDispatchTouchEventListeners: ArrayList<EventBridgeCallbacks.TouchListener> =
        ArrayList()
    private val mKeyCallbacks: ArrayList<KeyEvent.Callback> = ArrayList()
    private val mBackHandlers: ArrayList<EventBridgeCallbacks.BackHandler> = ArrayList()
    /**
     * Focus changes cannot be consumed; every listener is notified, newest first.
     */
    fun dispatchWindowFocus(hasFocus: Boolean) {
        mWindowFocusListeners.forEach {
            it.onWindowFocusChanged(hasFocus)
        }
    }

    override fun addFocusListener(callback: EventBridgeCallbacks.FocusListener) {
        // The contains check keeps a listener from being called twice; add(0) makes it the first
        // one asked.
        if (!mWindowFocusListeners.contains(callback)) {
            mWindowFocusListeners.add(0, callback)
        }
    }

    override fun removeFocusListener(callback: EventBridgeCallbacks.FocusListener) {
        mWindowFocusListeners.remove(callback)
    }

    /**
     * With A added before B the list is [B, A]; if B returns true, A never sees the event and the
     * result is true.
     */
    fun dispatchTouchEvent(e: MotionEvent): Boolean {
        return mDispatchTouchEventListeners.any { listener ->
            listener.onTouchEvent(e)
        }
    }

    override fun addTouchListener(callback: EventBridgeCallbacks.TouchListener) {
        if (!mDispatchTouchEventListeners.contains(callback)) {
            mDispatchTouchEventListeners.add(0, callback)
        }
    }

    override fun removeTouchListener(callback: EventBridgeCallbacks.TouchListener) {
        mDispatchTouchEventListeners.remove(callback)
    }

    override fun addKeyListener(callback: KeyEvent.Callback) {
        if (!mKeyCallbacks.contains(callback)) {
            mKeyCallbacks.add(0, callback)
        }
    }

    override fun removeKeyListener(callback: KeyEvent.Callback) {
        mKeyCallbacks.remove(callback)
    }

    override fun addBackHandler(backHandler: EventBridgeCallbacks.BackHandler) {
        if (!mBackHandlers.contains(backHandler)) {
            mBackHandlers.add(0, backHandler)
        }
    }

    /**
     * Same as addBackHandler, so a repeated registration is ignored and the newest handler is
     * asked first.
     */
    override fun registerBackHandler(onBackPressed: EventBridgeCallbacks.BackHandler) {
        addBackHandler(onBackPressed)
    }

    override fun unregisterBackHandler(onBackPressed: EventBridgeCallbacks.BackHandler) {
        mBackHandlers.remove(onBackPressed)
    }

    fun handleBack(): Boolean {
        // Back handlers are asked newest first until one returns true; if none does, the result
        // is false. With no handlers this returns false.
        return mBackHandlers.any { it.onBackPressed() }
    }
    /**
     * All four key methods share mKeyCallbacks; a callback that consumes onKeyDown but returns
     * false from onKeyUp lets the up event reach older callbacks.
     */
    fun dispatchKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return mKeyCallbacks.any { callback ->
            callback.onKeyDown(keyCode, event)
        }
    }
    fun dispatchKeyMultiple(keyCode: Int, count: Int, event: KeyEvent): Boolean {
        return mKeyCallbacks.any { callback ->
            callback.onKeyMultiple(keyCode, count, event)
        }
    }
    fun dispatchKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return mKeyCallbacks.any { callback ->
            callback.onKeyLongPress(keyCode, event)
        }
    }
    fun dispatchKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mKeyCallbacks.any { callback ->
            callback.onKeyUp(keyCode, event)
        }
    }
}
