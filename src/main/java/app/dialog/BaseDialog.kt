/*
 * Holds a dialog whose window can be set up two ways: directly through adjustWindow, or through
 * Builder. Builder stores the content view, gravity, animation and size, and pushes them onto a
 * dialog it creates on first use. Each Builder setter records its value and, when the dialog
 * already exists, applies it again, so calls made before or after the first read of dialog end
 * with the same window. Show and dismiss listeners sit in lists that are read at each event.
 * Builder subclasses pass themselves as B, so the fluent setters return the subclass type.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog

/** The app's base dialog: content set by the subclass, window sized by adjustWindow. */
open class BaseDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AppCompatDialog(context, themeResId) {

    /**
     * This only sets the content; the window keeps its default size until adjustWindow runs.
     */
    fun setBodyView(view: View) {
        setContentView(view)
    }

    /** Full width, content height, no window background. */
    fun adjustWindow() {
        // This does nothing when the dialog has no window.
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Focuses the view and opens the soft keyboard for it after delayMs. */
    fun showKeyboard(view: View, delayMs: Long) {
        // Posting lets the view be attached and laid out first, and the focus request comes just
        // before the keyboard so the input method targets this view.
        view.postDelayed({
            view.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMs)
    }

    fun hideKeyboard() {
        // The decor view's token is used when nothing has focus, and the method returns quietly
        // when there is no window either.
        val token = currentFocus?.windowToken ?: window?.decorView?.windowToken ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    /**
     * Builds a BaseDialog around one content view; the dialog is made on first use of [dialog].
     * Window settings given later are applied to the dialog already made.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) : View.OnClickListener {
        /**
         * The content view is kept so it can be installed when the dialog is first read, and so
         * findViewById has a view to search.
         */
        private var contentView: View? = null
        private var animStyle = 0
        /**
         * By default the window is centred and wraps its content in both directions.
         */
        private var gravity = Gravity.CENTER
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * This is null until dialog is first read, and every window setter checks it.
         */
        private var created: BaseDialog? = null
        /**
         * The lists are read each time the dialog shows or is dismissed, so a listener added after
         * creation still fires.
         */
        private val showListeners = ArrayList<(BaseDialog) -> Unit>()
        private val dismissListeners = ArrayList<(BaseDialog) -> Unit>()

        /**
         * The first read creates the dialog, installs the stored content, hooks the listener lists
         * and applies the stored window values; later reads return that same instance.
         */
        val dialog: BaseDialog
            get() = created ?: BaseDialog(context).also { d ->
                created = d
                contentView?.let { d.setContentView(it) }
                d.setOnShowListener { showListeners.forEach { it(d) } }
                d.setOnDismissListener { dismissListeners.forEach { it(d) } }
                applyWindow()
            }

        /**
         * Before the dialog exists this does nothing. An animStyle of 0 leaves the theme's window
         * animations in place.
         */
        private fun applyWindow() {
            created?.window?.run {
                setGravity(gravity)
                if (animStyle != 0) setWindowAnimations(animStyle)
                setLayout(width, height)
            }
        }

        /**
         * If the dialog already exists, its content is replaced at once as well.
         */
        fun setContentView(view: View): B {
            contentView = view
            created?.setContentView(view)
            return this as B
        }

        fun setAnimStyle(style: Int): B {
            animStyle = style
            applyWindow()
            return this as B
        }

        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            applyWindow()
            return this as B
        }

        fun setWidth(width: Int): B {
            this.width = width
            applyWindow()
            return this as B
        }

        fun setHeight(height: Int): B {
            this.height = height
            applyWindow()
            return this as B
        }

        /**
         * Reading dialog here creates it, so window setters called after this act on the live
         * window through applyWindow.
         */
        fun setCancelable(cancelable: Boolean): B {
            dialog.setCancelable(cancelable)
            return this as B
        }

        fun addOnShowListener(listener: (BaseDialog) -> Unit): B {
            showListeners.add(listener)
            return this as B
        }

        fun addOnDismissListener(listener: (BaseDialog) -> Unit): B {
            dismissListeners.add(listener)
            return this as B
        }

        open fun show() {
            dialog.show()
        }

        val resources: Resources get() = context.resources

        fun getString(id: Int): String = context.getString(id)

        fun <S> getSystemService(type: Class<S>): S? = ContextCompat.getSystemService(context, type)

        fun startActivity(intent: Intent) = context.startActivity(intent)

        /** Runs the action on the main thread (callers post from worker threads). */
        fun post(action: Runnable) {
            // Each call makes a new main-looper Handler, so the action runs later even when called
            // on the main thread.
            Handler(Looper.getMainLooper()).post(action)
        }

        /**
         * The view is inflated against a throwaway FrameLayout so its root layout params are read,
         * but it is not attached.
         */
        fun setContentView(layoutId: Int): B =
            setContentView(LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false))

        fun setStyle(style: Int): B = setAnimStyle(style)

        /**
         * Like setCancelable, this creates the dialog if it does not exist yet.
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            dialog.setCanceledOnTouchOutside(cancel)
            return this as B
        }

        /**
         * This searches the stored content view and throws when no content view was set.
         */
        fun <V : View> findViewById(id: Int): V = contentView!!.findViewById(id)

        /**
         * Every given view reports to onClick, which subclasses override to tell the views apart.
         */
        fun setOnClickListeners(vararg views: View) {
            views.forEach { it.setOnClickListener(this) }
        }

        override fun onClick(view: View) {}

        fun dismiss() {
            // This does nothing when the dialog was never created.
            created?.dismiss()
        }
    }
}
