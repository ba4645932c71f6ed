/*
 * Formats messages and forwards them, with a priority, to one replaceable printer; errors also
 * reach logcat with their stack trace. The short names and the Tagged class all come down to print
 * or error.
 */
package app.log

import android.util.Log

/**
 * The app's logger: messages go to the installed printer (none until install is called, so
 * nothing is printed in a build without debug logging); errors always go to logcat.
 */
object Logger {
    private const val TAG = "JSS"

    /** Receives each formatted message with its tag and priority. */
    fun interface Printer {
        fun print(priority: Int, tag: String, message: String)
    }

    private var printer: Printer? = null

    @JvmStatic
    fun install(printer: Printer) {
        // A later install replaces the earlier printer.
        this.printer = printer
    }

    /**
     * String.format runs only when there are arguments, so a lone % in a message without arguments
     * prints as written.
     */
    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    private fun print(priority: Int, tag: String, message: String) {
        printer?.print(priority, tag, message)
    }

    @JvmStatic
    fun log(message: String, vararg args: Any?) = print(Log.DEBUG, TAG, format(message, args))

    @JvmStatic
    fun log(throwable: Throwable) = error(throwable)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = log(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = log(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = print(Log.WARN, TAG, format(message, args))

    @JvmStatic
    fun e(throwable: Throwable) = error(throwable, "")

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String = "") {
        Log.e(TAG, message, throwable)
        // The printer gets the message, then a newline, then the full stack trace.
        print(Log.ERROR, TAG, message + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String) = error(throwable, message)

    @JvmStatic
    fun forTag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        // Tagged loggers share the one printer; only the tag differs.
        fun log(message: String, vararg args: Any?) = print(Log.DEBUG, tag, format(message, args))
    }
}

fun log(throwable: Throwable, message: String) = Logger.error(throwable, message)
