/*
 * Converts dp and sp to pixels, resolves colors, styles a substring, reads the app label, stops
 * long clicks on bottom-navigation items and builds a request signature string. The later one-line
 * extensions and the ViewUtils object only forward to the earlier functions under other names. The
 * object uses @JvmStatic so Java can call them statically. The signature goes from
 * buildEncryptedQuery through serializeToText for the body, then CipherUtil.encode.
 */
package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soltetia.jss.app.App
import com.soltetia.jss.base.utils.CipherUtil
import okio.Buffer
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.text.Charsets

/**
 * A label given as a literal string has labelRes 0, so nonLocalizedLabel is used; otherwise the
 * string resource is looked up.
 */
fun Context.getAppLabel(): String {
    val applicationInfo = applicationInfo
    return if (applicationInfo.labelRes == 0)
        applicationInfo.nonLocalizedLabel.toString()
    else
        getString(applicationInfo.labelRes)
}

/**
 * Writes the body into an in-memory okio Buffer and reads it back as UTF-8; a null body yields an
 * empty string.
 */
fun RequestBody?.serializeToText(): String =
    if (this == null) "" else Buffer().apply(this::writeTo).readUtf8()

/**
 * Only the first child is inspected; if it is not a ViewGroup nothing changes.
 */
fun BottomNavigationView.disableChildLongClicks() {
    val child = getChildAt(0)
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

/**
 * Returning true marks the long click as handled; the unused view parameter lets the function
 * reference fit View.OnLongClickListener.
 */
fun consumeLongClick(view: View) = true

/**
 * Truncates toward zero, so 3 dp at density 2.625 gives 7.875, returned as 7.
 */
fun Context.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun View.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun View.getThemeColor(res: Int): Int = ResourcesCompat.getColor(resources, res, context.theme)

fun Context.getThemeColor(res: Int): Int = ResourcesCompat.getColor(resources, res, theme)

fun TextView.highlightText(text: String, spanText: String, span: StyleSpan) {
    val builder = SpannableStringBuilder(text)
    // Only the first occurrence is styled, and spanText must occur in text, since a miss gives
    // start -1 and setSpan rejects that range.
    val start = text.indexOf(spanText)
    builder.setSpan(span, start, start + spanText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    this.text = builder
}

/**
 * 按参数名排序拼接请求参数（含 json 请求体）并加密
 */
fun Request?.buildEncryptedQuery(): String {
    if (this == null) {
        return ""
    }
    val builder = StringBuilder()
    val paramNames: MutableList<String> = url.queryParameterNames.toMutableList()
    // "json" joins the names so the body takes part in the sort; query b=2&a=1 with body {} gives
    // a=1&b=2&json={}.
    paramNames.add("json")
    paramNames.sort()
    for (paramName in paramNames) {
        if (builder.isNotEmpty()) {
            builder.append('&')
        }
        builder.append(paramName).append('=')
            .append(if (paramName == "json") body.serializeToText() else url.queryParameter(paramName))
    }
    // The joined bytes are passed to CipherUtil.encode with the App instance, and the result is
    // read as UTF-8 text.
    return CipherUtil.encode(App.getInstance(), builder.toString().toByteArray()).toString(Charsets.UTF_8)
}

/**
 * Unlike the dp helpers, this keeps the fraction.
 */
fun Context.spToPx(sp: Int): Float
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)

fun View.spToPx(sp: Int): Float
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)

// Callers' other names for the helpers above.

fun Context.dp(dp: Int): Int = dpToPx(dp)

fun View.dp(dp: Int): Int = dpToPx(dp)

fun View.sp(sp: Int): Float = spToPx(sp)

fun View.color(res: Int): Int = ContextCompat.getColor(context, res)

fun Context.getColorById(res: Int): Int = ContextCompat.getColor(this, res)

fun View.resolveColor(res: Int): Int = ContextCompat.getColor(context, res)

/**
 * The helpers above as static-style calls (ViewUtils.dpToPx(view, 3), also from Java).
 */
object ViewUtils {
    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = view.dpToPx(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    @JvmStatic
    fun dp(view: View, dp: Int): Int = view.dpToPx(dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = context.dpToPx(dp)

    // spacing, toDpInt and both dp overloads truncate exactly as dpToPx does.
    @JvmStatic
    fun spacing(view: View, dp: Int): Int = view.dpToPx(dp)

    @JvmStatic
    fun toDpInt(view: View, dp: Int): Int = view.dpToPx(dp)

    /** dp in pixels, not truncated. */
    @JvmStatic
    fun dpToPxFloat(view: View, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics)

    /** sp in pixels, truncated like dpToPx. */
    @JvmStatic
    fun sp(context: Context, sp: Int): Int = context.spToPx(sp).toInt()

    @JvmStatic
    fun color(context: Context, res: Int): Int = ContextCompat.getColor(context, res)

    @JvmStatic
    fun getColor(view: View, res: Int): Int = ContextCompat.getColor(view.context, res)

    @JvmStatic
    fun highlightText(textView: TextView, text: String, spanText: String, span: StyleSpan) =
        textView.highlightText(text, spanText, span)

    @JvmStatic
    fun getFolderName(context: Context): String = context.getAppLabel()

    /** The "Sign" header value of a request. */
    @JvmStatic
    fun sign(request: Request): String = request.buildEncryptedQuery()
}
