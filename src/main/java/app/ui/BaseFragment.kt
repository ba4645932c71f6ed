/*
 * Adds debug lifecycle logging, toolbar wiring, status-bar tint and padding, visible-time
 * measurement and keyboard helpers on top of VisibilityFragment. Visibility state is kept in a
 * FragmentVisibilityHelper that receives this fragment's lifecycle callbacks (onActivityCreated,
 * onResume, onPause, setUserVisibleHint) after the matching super call. Several VisibilityOwner
 * members are thin forwards to that helper or to the superclass. Status-bar padding is applied
 * only when hasHost() is false, first in onViewCreated and again on each onResume. Subclasses
 * change behaviour through the open hooks such as isFullScreen, usesStatusBarInset,
 * handleMenuItem, onBecameVisible and onBecameHidden.
 */
package app.ui

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import activitytracker.FeatureFlags
import app.click.DebouncedClickListener
import app.gallery.InsetsUtils
import com.soltetia.jss.R
import app.log.Logger

abstract class BaseFragment : VisibilityFragment(), FragmentVisibilityHelper.VisibilityOwner {

    /**
     * This fragment is passed as both constructor arguments. The property initializer creates the
     * helper before any lifecycle callback, so shouldRefreshStatusBar and isReadyToShow can rely
     * on it.
     */
    private val visibilityHelper = FragmentVisibilityHelper(this, this)

    protected var toolbar: Toolbar? = null
        /**
         * Only setupToolbar assigns this. It stays null when the root view has no R.id.toolbar, so
         * callers need safe calls.
         */
        private set

    /**
     * Wall-clock start of the current visible period. A value of 0 means the fragment was never
     * shown, and onBecameHidden then gets 0 instead of a duration measured from the epoch.
     */
    private var visibleSince = 0L
    /**
     * Set just before a toolbar back click is forwarded to the activity.
     */
    private var exitRequested = false

    companion object {
        /**
         * Read once, when the companion is first initialised. Every lifecycle log check below uses
         * that same value for the rest of the process.
         */
        val DEBUG = FeatureFlags.defaults.isDebugEnabled()
    }

    open fun getScreenName(): String = getSimpleClassName()

    open fun shouldTintStatusBar(): Boolean = true
    open fun getStatusBarColor(): Int = resolveColor(R.color.white)
    open fun isFullScreen(): Boolean = false
    open fun isBackEnabled(): Boolean = true
    open fun shouldRefreshStatusBar(): Boolean = visibilityHelper.shouldUpdateStatusBar()

    open fun getToolbarHeight(): Int = 48


    open fun handleMenuItem(item: MenuItem): Boolean = false
    open fun onNewIntent(intent: Intent) = Unit

    open fun onBecameVisible() {
        // Override in subclasses
    }

    open fun onBecameHidden(visibleMs: Long) {
        // Override in subclasses
    }



    /**
     * requireContext throws when the fragment is detached. This holds for getStatusBarColor's
     * default as well, which calls this method.
     */
    fun resolveColor(colorRes: Int): Int {
        return ContextCompat.getColor(requireContext(), colorRes)
    }

    fun loadDrawable(resId: Int): Drawable? =
        ResourcesCompat.getDrawable(resources, resId, requireContext().theme)

    fun getSimpleClassName(): String = this::class.java.simpleName

    /**
     * Runs from onViewCreated with the fragment's root view. The navigation icon and an optional
     * back_action view inside the toolbar share the same debounced path to the activity's
     * onBackPressed. Menu clicks go to handleMenuItem, whose false default leaves them unhandled.
     */
    fun setupToolbar(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)

        toolbar?.setNavigationOnClickListener(DebouncedClickListener {
            exitRequested = true
            requireActivity().onBackPressed()
        })

        toolbar?.setOnMenuItemClickListener { item -> handleMenuItem(item) }

        toolbar?.findViewById<View>(R.id.back_action)
            ?.setOnClickListener(DebouncedClickListener {
                exitRequested = true
                requireActivity().onBackPressed()
            })
    }

    open fun usesStatusBarInset(): Boolean = true

    /**
     * Full-screen fragments skip both tinting and padding. Otherwise the root's top padding is
     * forced to the status-bar height, or to 0 when usesStatusBarInset is false. The comparisons
     * skip setPadding when the value already matches: if a top of 24 was set in onViewCreated, a
     * later resume leaves it untouched.
     */
    private fun applyStatusBarPadding() {
        if (isFullScreen()) return

        if (shouldRefreshStatusBar()) {
            InsetsUtils.setStatusBarTint(requireActivity(), shouldTintStatusBar())
        }

        // Does nothing while there is no view, for example after onDestroyView.
        view?.let { root ->
            if (usesStatusBarInset()) {
                val top = InsetsUtils.getStatusBarHeight(requireContext())
                if (root.paddingTop != top) {
                    root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
                }
            } else if (root.paddingTop != 0) {
                root.setPadding(root.paddingLeft, 0, root.paddingRight, root.paddingBottom)
            }
        }
    }

    override fun isReadyToShow(): Boolean = visibilityHelper.isReady()
    /**
     * Calls VisibilityFragment's setUserVisibleHint directly, bypassing this class's override. The
     * change is therefore neither logged nor forwarded again to visibilityHelper.
     */
    override fun applyUserVisibleHint(visible: Boolean) = super.setUserVisibleHint(visible)
    /**
     * Answers false when detached before deferring to VisibilityFragment.
     */
    override fun isBackHandled(): Boolean =
        if (activity == null || !isAdded) false else super.isBackHandled()
    override fun notifyVisibility(visible: Boolean) = visibilityHelper.applyVisibility(visible)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        visibilityHelper.onActivityCreated()
    }

    /**
     * visibleSince is restamped on each visible transition, so the duration covers only the latest
     * visible period. Shown at 10000 ms and hidden at 13500 ms gives 3500. fromUser is not used.
     */
    override fun onVisibilityChanged(visible: Boolean, fromUser: Boolean) {
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onVisibleToUserChanged() visible=$visible")
        }
        if (visible) {
            visibleSince = System.currentTimeMillis()
            onBecameVisible()
        } else {
            val duration = if (visibleSince > 0) System.currentTimeMillis() - visibleSince else 0L
            onBecameHidden(duration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onCreate()")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onCreateView()")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onDestroy()")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onDestroyView()")
        }
    }

    override fun onPause() {
        super.onPause()
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onPause()")
        }
        visibilityHelper.onPaused()
    }

    override fun onResume() {
        super.onResume()
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onResume()")
        }
        // The helper is told about the resume after the superclass has already updated its own
        // resumed state.
        visibilityHelper.onResumed()

        // Only fragments without a parent fragment or EventBridgeCallbacks host set status-bar
        // padding. This repeats the pass made in onViewCreated.
        if (!hasHost()) {
            applyStatusBarPadding()
        }
    }

    override fun onStop() {
        super.onStop()
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> onStop()")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, so VisibilityFragment has already recorded the root view.
        setupToolbar(view)

        if (!hasHost()) {
            applyStatusBarPadding()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (DEBUG) {
            Logger.forTag("FragmentLife").log("${getSimpleClassName()} --> setUserVisibleHint:$isVisibleToUser")
        }
        visibilityHelper.onUserVisibleHintChanged(isVisibleToUser)
    }

    fun postShowKeyboard(field: View) {
        // The isAdded check drops the request if the fragment was removed during the 500 ms wait.
        // Without it, showKeyboard's requireContext would throw once the fragment is detached.
        field.postDelayed({ if (isAdded) showKeyboard(field, this) }, 500)
    }

    fun showToast5(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    /**
     * Same behaviour as showToast5.
     */
    fun showToast(msg: String) = showToast5(msg)

    // Same defaults as BaseActivity, which asks these of its fragment.
    open fun isSwipeable(): Boolean = true
    open fun isSwipeLocked(): Boolean = true
    // SOFT_INPUT_ADJUST_NOTHING
    open fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    fun hideKeyboard(field: View) {
        val imm = requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs the field's window token, so the field must be attached to a window for the hide
        // to take effect.
        imm.hideSoftInputFromWindow(field.windowToken, 0)
    }
}

/**
 * The context comes from f, not the receiver. Focus is requested first so that the input method
 * has a view to target.
 */
fun BaseFragment.showKeyboard(field: View, f: BaseFragment) {
    field.requestFocus()
    val imm = f.requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
}
