/*
 * Creates the main-thread dispatcher from an async handler on the main looper, and createHandler
 * picks the handler factory by API level.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Any exception during handler creation, including reflection failures that createHandler does not
 * catch, leaves dispatch null.
 */
val dispatch: MainDispatcherBase? = runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

@Volatile
private var choreographer : Choreographer? = null

// Async handlers: public factory on API 28+, hidden constructor via reflection on API 16-27.
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async || Build.VERSION.SDK_INT < 16) {
        return Handler(looper)
    }
    if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java)
    }catch (e: NoSuchMethodException) {
      // Only a missing constructor falls back to a plain, non-async Handler.
      return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
