/*
 * Adapts Logger.Printer to android.util.Log, passing priority, tag and message through unchanged.
 */
package tools

import android.util.Log
import app.log.Logger

/** Prints the logger's messages to logcat. */
class LogPrinter : Logger.Printer {
    override fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
