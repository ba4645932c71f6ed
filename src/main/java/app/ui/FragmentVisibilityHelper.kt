/*
 * Derives one visible flag from the fragment's resumed state, hint and hidden flag, and from those
 * of every ancestor. The fragment must forward its lifecycle and hint callbacks to the on*
 * methods. Each of them re-runs update, which calls owner.onVisibilityChanged only when the flag
 * flips, then passes the new value to child VisibilityOwner fragments.
 */
package app.ui

import androidx.fragment.app.Fragment

/**
 * Works out when a fragment is really seen: resumed, user-visible (pager tabs), not hidden, and
 * inside a parent that is seen too. The owner hears each change once; child owners are told.
 */
class FragmentVisibilityHelper(private val fragment: Fragment, private val owner: VisibilityOwner) {

    interface VisibilityOwner {
        fun isReadyToShow(): Boolean
        fun applyUserVisibleHint(visible: Boolean)
        fun notifyVisibility(visible: Boolean)
        fun onVisibilityChanged(visible: Boolean, fromUser: Boolean)
    }

    private var resumed = false
    private var visible = false

    fun isReady(): Boolean = fragment.isAdded && resumed

    /**
     * A fragment with no parent fragment may always set the status bar; a nested one may do so
     * only while it is seen.
     */
    fun shouldUpdateStatusBar(): Boolean = visible || fragment.parentFragment == null

    fun onActivityCreated() {
        update(false)
    }

    fun onResumed() {
        resumed = true
        update(false)
    }

    fun onPaused() {
        resumed = false
        update(false)
    }

    /**
     * Only this path reports fromUser as true to the owner.
     */
    fun onUserVisibleHintChanged(visible: Boolean) {
        update(true)
    }

    /** The parent's visibility changed. */
    fun applyVisibility(visible: Boolean) {
        update(false)
    }

    private fun parentVisible(): Boolean {
        var parent = fragment.parentFragment
        while (parent != null) {
            // Any paused, hidden or hint-hidden ancestor makes this fragment unseen.
            if (!(parent.isResumed && parent.userVisibleHint && !parent.isHidden)) return false
            parent = parent.parentFragment
        }
        return true
    }

    private fun update(fromUser: Boolean) {
        val now = resumed && fragment.isAdded && fragment.userVisibleHint && !fragment.isHidden && parentVisible()
        if (now == visible) return
        visible = now
        owner.onVisibilityChanged(now, fromUser)
        if (fragment.isAdded) {
            fragment.childFragmentManager.fragments
                .filterIsInstance<VisibilityOwner>()
                .forEach { it.notifyVisibility(now) }
        }
    }
}
