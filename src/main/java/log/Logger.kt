package log

import android.util.Log

/**
 * The project's logger (minimal version in branch net; the lead writes the full one).
 */
object Logger {
    private const val TAG = "jss"

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.i(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun log(e: Throwable) {
        Log.w(TAG, e)
    }

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = d(message, *args)

    @JvmStatic
    fun e(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    @JvmOverloads
    fun error(e: Throwable, message: String? = null) {
        Log.e(TAG, message ?: e.message, e)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
