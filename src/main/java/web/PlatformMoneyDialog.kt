/*
 * Shows a web page in a dialog, with a toolbar title, a progress bar and an error panel from
 * DialogWebviewBinding. The constructor inflates the layout, installs the two inner clients and
 * registers the dialog as its own show and dismiss listener. onShow loads the stored url and
 * onDismiss tears the WebView down, so loading and cleanup follow the dialog's visibility. Every
 * client callback goes through the nullable binding, so callbacks that arrive after dismissal
 * change nothing. Back presses step through the WebView history before the dialog closes.
 */
package web

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.DialogWebviewBinding
import app.links.AppUrls
import app.dialog.BaseDialog

/**
 * A dialog which contains a web view.
 */
@SuppressLint("SetJavaScriptEnabled")
class PlatformMoneyDialog(context: Context) : BaseDialog(context),
	DialogInterface.OnShowListener,
	DialogInterface.OnDismissListener
{
	// Reports loading progress on the progress bar and copies each page title into the toolbar.
	inner class ChromeClient : WebChromeClient()
	{
		override fun onProgressChanged(v: WebView?, newProgress: Int)
		{
			binding?.let {
				// The bar stays visible while progress is below 100. For example, 60 shows the bar
				// at 60, and 100 hides it.
				it.progressBar.visibility = if (newProgress < 100)
				{
					View.VISIBLE
				}
				else
				{
					View.GONE
				}
				// The animated setProgress overload exists only from API 24 (N), so older devices
				// use the plain setter.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					it.progressBar.setProgress(newProgress, true)
				}
				else
				{
					it.progressBar.setProgress(newProgress)
				}
			}
		}

		override fun onReceivedTitle(v: WebView?, title: String?)
		{
			binding?.let {
				it.toolbar.title = title
			}
		}
	}

	// Keeps navigation inside this WebView and switches between the page and the error panel.
	inner class PageClient : WebViewClient()
	{
		@Deprecated("Deprecated in Java")
		override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
		{
			return false
		}

		/**
		 * Returning false from both overloads lets the WebView load every link itself.
		 */
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
		{
			return false
		}

		override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
		{
			// A new load hides the error panel again, so pressing refresh after a failure brings
			// the page back.
			binding?.let {
				it.progressBar.visibility = View.VISIBLE
				it.webview.visibility = View.VISIBLE
				it.errorView.visibility = View.GONE
			}
		}

		override fun onPageFinished(view: WebView?, url: String?)
		{
			binding?.let {
				it.progressBar.visibility = View.GONE
			}
		}

		override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
		{
			// Swaps the page for the error panel and shows the reported description. The refresh
			// button reloads, which passes through onPageStarted.
			binding?.let {
				it.errorView.visibility = View.VISIBLE
				it.errorMsg.text = description
				it.webview.visibility = View.GONE
			}
		}
	}

	// An empty value makes onShow skip loading.
	private var url = "about:blank"

	// Set to null on dismissal, after which every callback and back handler does nothing.
	private var binding:DialogWebviewBinding? = null

	init
	{
		val b = DialogWebviewBinding.inflate(layoutInflater).apply {
			errorView.visibility = View.GONE
			progressBar.visibility = View.GONE
			webview.visibility = View.VISIBLE
			webview.webViewClient = PageClient()
			webview.webChromeClient = ChromeClient()
			refreshButton.setOnClickListener {
				webview.reload()
			}
			webview.settings.javaScriptEnabled = true
			webview.settings.userAgentString = AppUrls.getUserAgent()

		}
		binding = b
		setContentView(b.root)
		setOnShowListener(this)
		setOnDismissListener(this)
		// Remove the dialog window background
		window?.setBackgroundDrawable(null)
	}

	fun setUrl(newUrl: String)
	{
		this.url = newUrl
	}

	// Stops loading and destroys the WebView, then clears binding so any late callbacks fall
	// through.
	override fun onDismiss(di: DialogInterface?)
	{
		binding?.webview?.stopLoading()
		binding?.webview?.destroy()
		binding = null
	}

	// Loading waits until the dialog is shown, so setUrl must be called before show(). Each
	// instance shows once: dismissing it destroys the WebView.
	override fun onShow(di: DialogInterface?)
	{
		// Load the page once the dialog is shown
		if (url.isNotEmpty())
		{
			binding?.webview?.loadUrl(url)
		}
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
	{
		// The key is consumed only when the WebView has history to go back to. Otherwise default
		// handling closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			binding?.webview?.let {
				if (it.canGoBack())
				{
					it.goBack()
					return true
				}
			}
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onBackPressed()
	{
		binding?.webview?.let {
			if (it.canGoBack())
			{
				it.goBack()
				return
			}
		}
		super.onBackPressed()
	}
}
