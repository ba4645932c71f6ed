/*
 * Shows a modal consent dialog that must be answered before the app goes on. The two underlined
 * links and the two clickable ranges inside the notice text all build the same "/web/simple"
 * ARouter route, carrying either the user-agreement URL or the privacy-policy URL. Agreeing calls
 * App.agree() and then dismisses the dialog. Disagreeing asks ActivityTracker to exit the app.
 * Only the agree and disagree buttons are wrapped in DebouncedClickListener; the link clicks are
 * not.
 */
package app.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.soltetia.jss.R
import com.soltetia.jss.app.App

import com.alibaba.android.arouter.launcher.ARouter
import app.links.AppUrls
import activitytracker.ActivityTracker
import app.dialog.BaseDialog
import app.click.DebouncedClickListener
import swipe.navigate

class AgreementDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_agreement)
        // Both calls are needed: together they stop an outside touch and the back key from closing
        // the dialog without a choice.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Sets the window to full width and content height, and removes the default window
        // background so only the layout's own drawing shows.
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(null)
        }

        findViewById<AppCompatTextView>(R.id.user_agreement)!!.run {
            paint.isUnderlineText = true
            setOnClickListener(::onUserAgreementClick)
        }

        findViewById<AppCompatTextView>(R.id.privacy_agreement)!!.run {
            paint.isUnderlineText = true
            setOnClickListener(::onPrivacyAgreementClick)
        }

        findViewById<AppCompatTextView>(R.id.agree)!!.run {
            // The lambda captures this dialog, because the companion's onAgreeClick has no
            // instance of its own to dismiss.
            setOnClickListener(DebouncedClickListener({
                onAgreeClick(this@AgreementDialog, it)
            }))
        }

        findViewById<AppCompatTextView>(R.id.disagree)!!.run {
            setOnClickListener(DebouncedClickListener(::onDisagreeClick))
        }

        findViewById<AppCompatTextView>(R.id.notice)!!.run {
            text = buildNoticeText()
            // Without LinkMovementMethod the ClickableSpans in the notice would be drawn but would
            // never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Span offsets are fixed UTF-16 indexes with an exclusive end, so 96..102 and 103..109 each
     * cover six characters. Any edit to the text before them shifts the links, and then all four
     * setSpan calls must be updated.
     */
    private fun buildNoticeText() =
        SpannableString(
                "亲爱的用户，感谢您信任并使用星辰推理馆！我们非常重视您的个人信息和隐私保护，我们将依据最新法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。在您继续使用星辰之前，请仔细阅读星辰《用户协议》和《隐私政策》，特向您说明如下：\n"
                        + "1.您在使用星辰各项产品或服务时，将会提供与具体功能相关的个人信息（可能涉及账号、位置、交易等信息）。\n2.您可以对上述信息进行访问、更正、删除以及，撤回同意等。\n3.未经您的再次同意，我们不会将上述信息用于您未授权的其他用途或目的。\n4.未经监护人同意，我们不会收集使用14周岁以下（含）未成年人个人信息，且不会利用其信息推送新闻、时政信息、广告等定向推送活动。")
    .apply {
        // Offsets cover 《用户协议》 and 《隐私政策》 in the text above
        setSpan(UserAgreementSpan(), 96, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each range carries two spans: the ClickableSpan handles the tap, and this
        // TextAppearanceSpan applies R.style.clickStyle.
        setSpan(
            TextAppearanceSpan(context, R.style.clickStyle),
            96,
            102,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setSpan(
            PrivacyAgreementSpan(),
            103,
            109,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            TextAppearanceSpan(context, R.style.clickStyle),
            103,
            109,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Opens the user agreement through the router. updateDrawState sets a blue link colour and an
     * underline, and sets a 0.5 underline thickness only on Android Q and later, where
     * TextPaint.underlineThickness exists.
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.getUserAgreementUrl())
                .navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = Color.BLUE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ds.underlineThickness = 0.5f
            }
            ds.isUnderlineText = true
        }
    }

    /**
     * Same drawing as UserAgreementSpan, but it opens the privacy-policy URL instead.
     */
    class PrivacyAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.getPrivacyAgreementUrl())
                .navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = Color.BLUE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ds.underlineThickness = 0.5f
            }
            ds.isUnderlineText = true
        }
    }

    companion object {

        /**
         * The handlers live in the companion so they can be passed as function references; the
         * view parameter matches the click-listener signature.
         */
        private fun onUserAgreementClick(view: View) {
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.getUserAgreementUrl())
                .navigate()
        }

        private fun onPrivacyAgreementClick(view: View) {
            ARouter.getInstance().build("/web/simple")
                .withString("url", AppUrls.getPrivacyAgreementUrl())
                .navigate()
        }

        private fun onAgreeClick(dialog: AgreementDialog, view: View) {
            App.getInstance().agree()
            dialog.dismiss()
        }

        /**
         * Exits through ActivityTracker without dismissing the dialog first.
         */
        private fun onDisagreeClick(view: View) {
            ActivityTracker.getInstance().exitApp()
        }
    }
}
