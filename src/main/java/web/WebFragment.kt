/*
 * Shows, inside a fragment routed at "/web/simple", the page named by the "url" argument, with a
 * progress bar, a toolbar title and an error panel. onCreateView reads the argument and builds the
 * binding with the inner clients, and onViewCreated then starts the load. onDestroyView stops and
 * destroys the WebView and clears binding, which every client callback checks first. Back is
 * handled both through isBackHandled and through onKeyDown, each stepping back in WebView history
 * while history exists.
 */
package web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.FragmentWebviewBinding
import app.links.AppUrls
import app.ui.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/web/simple")
class WebFragment: BaseFragment()
{
	/**
	 * Null when arguments exist but hold no "url" key. In that case nothing is loaded.
	 */
	private var url:String? = null

	private var binding: FragmentWebviewBinding? = null

	override fun getScreenName() = "WebView_F"

	override fun usesStatusBarInset() = true

	override fun isBackEnabled() = true

	override fun shouldTintStatusBar() = true

	/**
	 * Returns true only when it took a history step. Otherwise the base class decides.
	 */
	override fun isBackHandled(): Boolean
	{
		binding?.let {
			if (it.webview.canGoBack())
			{
				it.webview.goBack()
				return true
			}
		}
		return super.isBackHandled()
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		// Without any arguments the page defaults to about:blank.
		url = if (arguments != null) requireArguments().getString("url") else "about:blank"
		val b = FragmentWebviewBinding.inflate(inflater, container, false).apply {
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
		this.binding = b
		return b.root
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// The WebView is stopped and destroyed before binding is cleared. Once binding is null,
		// client callbacks and back handling become no-ops.
		binding?.webview?.stopLoading()
		binding?.webview?.destroy()
		binding = null
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
	{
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

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		// Copying the mutable property to a local lets the null check smart-cast it.
		val k = url
		if (!k.isNullOrEmpty())
		{
			binding?.webview?.loadUrl(k)
		}
	}

	inner class ChromeClient : WebChromeClient()
	{
		/**
		 * Progress below 100 keeps the bar visible, and 100 hides it. The animated setProgress
		 * overload is used only from API 24 (N).
		 */
		override fun onProgressChanged(v: WebView?, newProgress: Int)
		{
			binding?.let {
				it.progressBar.visibility = if (newProgress < 100)
				{
					View.VISIBLE
				}
				else
				{
					View.GONE
				}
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

		/**
		 * Mirrors each page title into the toolbar.
		 */
		override fun onReceivedTitle(v: WebView?, title: String?)
		{
			binding?.let {
				it.toolbar.title = title
			}
		}
	}

	/**
	 * Keeps navigation inside this WebView and toggles between the page and the error panel.
	 */
	inner class PageClient : WebViewClient()
	{
		@Deprecated("Deprecated in Java")
		override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
		{
			return false
		}

		/**
		 * Returning false lets the WebView load the link itself, and the deprecated overload does
		 * the same for older API levels.
		 */
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
		{
			return false
		}

		override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
		{
			// Starting a load clears any earlier error, so refresh restores the page after a
			// failure.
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
			// Hides the page and shows the error description. The refresh button reloads from
			// there.
			binding?.let {
				it.errorView.visibility = View.VISIBLE
				it.errorMsg.text = description
				it.webview.visibility = View.GONE
			}
		}
	}

}
