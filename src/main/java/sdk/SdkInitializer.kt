/*
 * Keeps the Application given to init. application stays null until init runs and can be set only
 * from this class.
 */
package sdk

import android.app.Application

/** Started by App once the member has agreed; only the member App calls exists. */
class SdkInitializer {
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }
}
