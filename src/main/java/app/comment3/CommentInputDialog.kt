/*
 * Builds a bottom-anchored comment input dialog on BaseDialog.Builder, wiring an edit text, an
 * expand toggle and a debounced post button. Every text change and every post press is passed to a
 * DialogCallback, so the caller holds the draft text, not the dialog. The toggle switches between
 * a compact four-line layout and a full-height one. The keyboard is raised on the edit text when
 * the dialog shows and hidden when it is dismissed.
 */
package app.comment3

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.click.DebouncedClickListener
import app.databinding.DialogCommentReplyBinding
import app.dialog.BaseDialog

class CommentInputDialog(context: Context) : BaseDialog.Builder<CommentInputDialog>(context) {
    private val binding: DialogCommentReplyBinding
    private var listener: DialogCallback? = null
    private var isExpanded = false

    init {
        setAnimStyle(0)
        setGravity(Gravity.BOTTOM)
        // The context is cast to Activity to reach its layout inflater, so building the dialog
        // from any other kind of Context throws ClassCastException.
        binding = DialogCommentReplyBinding.inflate((context as Activity).layoutInflater)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This also fires for changes made in code, including setText, so a listener attached
            // after setText never sees the prefilled text.
            override fun afterTextChanged(s: Editable?) {
                if (listener != null) {
                    listener!!.onInputChanged(dialog, s?.toString() ?: "")
                }
            }
        })
        binding.editText.setOnKeyPreImeListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    // 返回键抬起时关闭弹窗
                    dismiss()
                }
            }
            // Returning false leaves the back event unconsumed, so normal back handling still runs
            // after dismiss has been called on key-up.
            false
        }
        binding.expandIcon.setOnClickListener { v: View? ->
            isExpanded = !isExpanded
            refreshState()
        }
        // Submission is reported before dismissing, so onSubmit still gets a live dialog; the
        // dialog is dismissed whether or not a listener is set.
        binding.postButton.setOnClickListener(DebouncedClickListener({ v: View? ->
            if (listener != null) {
                listener!!.onSubmit(dialog)
            }
            dialog.dismiss()
        }))
        setContentView(binding.root)
        // Applies the collapsed layout at start, since isExpanded begins false.
        refreshState()
        addOnDismissListener { dialog -> dialog.hideKeyboard() }
        addOnShowListener { dialog -> dialog.showKeyboard(binding.editText, 0) }
    }

    private fun refreshState() {
        if (isExpanded) {
            expand()
        } else {
            collapse()
        }
    }

    private fun collapse() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // The icon sits at 180 degrees when collapsed and at 0 when expanded, so its rotation
        // follows the current state.
        binding.expandIcon.rotation = 180f
        binding.editText.setLines(4)
        binding.editText.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun expand() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        binding.expandIcon.rotation = 0f
        binding.editText.setLines(100)
        // With a height of 0, the edit text's size comes from the parent layout's rules rather
        // than from its 100 lines of content.
        binding.editText.layoutParams.height = 0
    }

    fun setText(comment: String): CommentInputDialog {
        binding.editText.setText(comment)
        return this
    }

    fun setListener(listener: DialogCallback): CommentInputDialog {
        this.listener = listener
        return this
    }

    fun setTitle(replyUserName: String?): CommentInputDialog {
        // A null value keeps whatever text the layout already holds; setReplyQuote handles null
        // the same way.
        if (replyUserName != null) {
            binding.replyUserName.text = replyUserName
        }
        return this
    }

    fun setReplyQuote(quote: String?): CommentInputDialog {
        if (quote != null) {
            binding.replyQuote.text = quote
        }
        return this
    }
}
