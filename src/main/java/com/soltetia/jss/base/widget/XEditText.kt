/*
 * Passes each key event that reaches the field before the input method to an optional listener,
 * whose Boolean result replaces the default handling; with no listener set, AppCompatEditText's
 * own onKeyPreIme decides.
 */
package com.soltetia.jss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

// EditText that lets a listener handle key events before the IME does
class XEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    // 设置监听器
    @JvmField
    var keyPreImeListener: OnKeyPreImeListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // When a listener is set, its result is returned as is: true consumes the event, and false
        // is returned without calling super.
        return keyPreImeListener?.onKeyPreIme(this, keyCode, event) ?: super.onKeyPreIme(
            keyCode,
            event
        )
    }

    fun setOnKeyPreImeListener(listener: OnKeyPreImeListener) {
        keyPreImeListener = listener
    }

    fun interface OnKeyPreImeListener {
        fun onKeyPreIme(editText: XEditText, keyCode: Int, event: KeyEvent): Boolean
    }
}
