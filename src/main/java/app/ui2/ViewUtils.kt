package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import c1.f_2
import com.soltetia.jss.app.App
import com.soltetia.jss.base.utils.CipherUtil
import app.net.e_2
import x9.b0_2
import x9.c0_2
import kotlin.text.Charsets

fun Context.getAppLabel(): String {
    val applicationInfo = applicationInfo
    // labelRes 0 means the label has no string resource, so the non-localized label is used.
    return if (applicationInfo.labelRes == 0)
        applicationInfo.nonLocalizedLabel.toString()
    else
        getString(applicationInfo.labelRes)
}

/**
 * A null receiver yields an empty string rather than throwing.
 */
fun c0_2?.serializeToText(): String =
    if (this == null) "" else e_2().apply(this::g).h0()

fun v7.e_2.disableChildLongClicks() {
    val child = getChildAt(0)
    // Only direct children of the first child are changed; deeper descendants keep their
    // long-click behavior.
    if (child is ViewGroup) {
        val viewCount = child.childCount
        if (viewCount > 0) {
            for (index in 0 until viewCount) {
                val view = child.getChildAt(index)
                view.setOnLongClickListener(::consumeLongClick)
                view.isHapticFeedbackEnabled = false
            }
        }
    }
}

fun consumeLongClick(view: View) = true

/**
 * The result is truncated toward zero: at density 1.5, 3dp gives 4.5, which becomes 4.
 */
fun Context.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun View.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun View.getThemeColor(res: Int): Int = f_2.d(resources, res, context.theme)

fun Context.getThemeColor(res: Int): Int = f_2.d(resources, res, theme)

fun TextView.highlightText(text: String, spanText: String, span: StyleSpan) {
    val builder = SpannableStringBuilder(text)
    val start = text.indexOf(spanText)
    // spanText must occur in text. Inclusive flags extend the span to text inserted at either
    // edge.
    builder.setSpan(span, start, start + spanText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    this.text = builder
}

/**
 * 按参数名排序拼接请求参数（含 json 请求体）并加密
 */
fun b0_2?.buildEncryptedQuery(): String {
    if (this == null) {
        return ""
    }
    val builder = StringBuilder()
    val paramNames: MutableList<String> = j().q().toMutableList()
    // The body joins the sorted names as "json", so names b and z give b=..&json=..&z=..
    paramNames.add("json")
    paramNames.sort()
    for (paramName in paramNames) {
        if (builder.isNotEmpty()) {
            builder.append('&')
        }
        builder.append(paramName).append('=')
            .append(if (paramName == "json") a().serializeToText() else j().p(paramName))
    }
    // The UTF-8 query bytes are encrypted, and the result is decoded back as UTF-8.
    val encrypt = CipherUtil.encode(App.getInstance(), builder.toString().toByteArray()).toString(Charsets.UTF_8)

    return encrypt
}

/**
 * This returns Float without truncation, unlike dpToPx.
 */
fun Context.spToPx(sp: Int): Float
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)

fun View.spToPx(sp: Int): Float
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)
