/*
 * Reports whether the App's ConnectivityManager has an active network that says it is connected.
 * Having no active network counts as not connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import com.soltetia.jss.app.App

/** Whether the device has a connected network. */
object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
