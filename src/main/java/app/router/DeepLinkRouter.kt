package app.router

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import swipe.NavigationHelper

/**
 * Opens a link on the app's routes: a web link in /web/simple, any other by its path, with its
 * query parameters as string extras and the link itself as the intent action (read by the home tabs).
 */
class DeepLinkRouter {
    fun route(uri: Uri) {
        val postcard = if (uri.scheme == "http" || uri.scheme == "https") {
            ARouter.getInstance().build("/web/simple").withString("url", uri.toString())
        } else {
            ARouter.getInstance().build(uri.path).withAction(uri.toString()).also { card ->
                uri.queryParameterNames.forEach { card.withString(it, uri.getQueryParameter(it)) }
            }
        }
        NavigationHelper.navigate(postcard)
    }
}
