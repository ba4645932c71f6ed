/*
 * Reads its entries and popup alignment from XML once, builds the popup's adapter from them and
 * anchors a modal ListPopupWindow to this view. A tap opens the popup only when there are entries.
 * A row click updates selectedIndex, the adapter's mark and the shown text, closes the popup, then
 * calls the listener.
 */
package com.soltetia.jss.base.widget.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import com.soltetia.jss.R
import spinner.DefaultSpannableFactory
import spinner.OnItemSelectedListener
import spinner.SpinnerAdapter

/**
 * Drop-down filter: shows the selected entry; a tap opens a popup list of the entries given by
 * app:spinnerEntries (a string array). Choosing an entry selects it and calls the listener.
 */
class NiceSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val items: List<CharSequence>
    private val adapter: SpinnerAdapter<CharSequence>
    private val popup = ListPopupWindow(context)
    private var listener: OnItemSelectedListener? = null

    var selectedIndex = 0
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner, 0, 0)
        // A missing attribute gives an empty list, and the view then stays plain text: taps open
        // nothing and no entry is shown.
        items = a.getTextArray(R.styleable.NiceSpinner_spinnerEntries)?.toList() ?: emptyList()
        val alignment = SpinnerAlignment.fromValue(a.getInt(R.styleable.NiceSpinner_popupTextAlignment, 2))
        a.recycle()
        // Text size is taken in pixels and truncated to an Int, and the colour is read once here,
        // so later text style changes don't reach the popup rows.
        adapter = SpinnerAdapter(context, items, textSize.toInt(), currentTextColor, DefaultSpannableFactory(), alignment)
        popup.setAdapter(adapter)
        popup.anchorView = this
        popup.isModal = true
        popup.setOnItemClickListener { _: AdapterView<*>, view: View, position: Int, id: Long ->
            setSelectedIndex(position)
            popup.dismiss()
            listener?.onItemSelected(this, view, position, id)
        }
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        setOnClickListener { if (items.isNotEmpty()) popup.show() }
        if (items.isNotEmpty()) setSelectedIndex(0)
    }

    fun setSelectedIndex(position: Int) {
        // Out-of-range positions are ignored: with 3 entries, 3 or -1 change nothing. This path
        // never calls the listener.
        if (position < 0 || position >= items.size) return
        selectedIndex = position
        adapter.setSelectedIndex(position)
        text = items[position]
    }

    fun setOnSpinnerItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }
}
