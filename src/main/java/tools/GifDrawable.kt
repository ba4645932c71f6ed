/*
 * Keeps the Application given to init. application stays null until then and can be set only here.
 */
package tools

import android.app.Application

/** Set up by App.onCreate; keeps the application. Only the member App calls exists. */
object GifDrawable {
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
