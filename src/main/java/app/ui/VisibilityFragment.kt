/*
 * Tracks whether a fragment is effectively visible, meaning resumed, added, not hidden, root view
 * VISIBLE and user-visible hint set. On each change it registers or unregisters the fragment with
 * an EventBridgeCallbacks context for back, touch and focus events. onResume, onPause and
 * setUserVisibleHint compare visibility before and after the super call and run update only on a
 * change, while onHiddenChanged always runs it. The dispatched flag lets show and hide act once
 * per transition, so the host sees balanced register and unregister calls.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import dispatch.EventBridgeCallbacks

open class VisibilityFragment : Fragment(), EventBridgeCallbacks.BackHandler,
    EventBridgeCallbacks.TouchListener, EventBridgeCallbacks.FocusListener, KeyEvent.Callback {

    private var host: EventBridgeCallbacks? = null
    private var rootView: View? = null
    private var resumed = false
    private var dispatched = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an EventBridgeCallbacks context becomes the host. With any other context, show and
        // hide only flip dispatched.
        if (context is EventBridgeCallbacks) {
            host = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The hidden flag is already changed when this runs, so update always runs; show and hide
        // ignore repeated calls.
        super.onHiddenChanged(hidden)
        update()
    }

    override fun onResume() {
        val previous = isEffectivelyVisible()
        super.onResume()
        resumed = true
        if (previous != isEffectivelyVisible()) update()
    }

    override fun onPause() {
        val previous = isEffectivelyVisible()
        super.onPause()
        resumed = false
        // isRemoving forces an update during a removal pause even when the computed visibility is
        // unchanged. Because resumed is already false, this resolves to hide.
        if (previous != isEffectivelyVisible() || isRemoving) update()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val previous = isEffectivelyVisible()
        super.setUserVisibleHint(isVisibleToUser)
        if (previous != isEffectivelyVisible()) update()
    }

    fun update() {
        if (isEffectivelyVisible()) show() else hide()
    }

    /**
     * A null rootView compares unequal to VISIBLE, so the fragment counts as invisible before
     * onViewCreated and after onDestroyView.
     */
    fun isEffectivelyVisible(): Boolean =
        resumed && isAdded && !isHidden && rootView?.visibility == View.VISIBLE && userVisibleHint

    fun show() {
        if (dispatched) return
        dispatched = true
        host?.let { h ->
            h.registerBackHandler(this)
            h.registerTouchListener(this)
            h.registerFocusListener(this)
            h.notifyShown(this)
        }
    }

    fun hide() {
        if (!dispatched) return
        dispatched = false
        host?.let { h ->
            h.unregisterBackHandler(this)
            h.unregisterTouchListener(this)
            h.unregisterFocusListener(this)
            h.notifyHidden(this)
        }
    }

    /**
     * BaseFragment uses this to decide whether to apply status-bar padding itself.
     */
    fun hasHost(): Boolean =
        parentFragment != null || (context != null && host != null)

    /**
     * Each callback defaults to not consuming the event. Subclasses override the ones they need.
     */
    override fun isBackHandled(): Boolean = false
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean = false
    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean = false
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = false

    override fun onWindowFocusChanged(hasFocus: Boolean) {}
}
