/*
 * Exposes one shared NetworkInitializer, also a static field for Java callers. Its init takes the
 * app context, and its configure receives an OkHttpClient.Builder before that builder is built.
 */
package debug

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Debug hooks, used only when FeatureFlags.isTestSource(). The network inspector they stand for
 * is not named in the tree, so networkInitializer adds nothing yet.
 */
object DebugTools {
    @JvmStatic
    val networkInitializer: NetworkInitializer = NetworkInitializer()

    class NetworkInitializer {
        /** Prepares the inspector for this app. */
        fun init(context: Context) {
        }

        /** Adds the inspector's interceptors to the client being built. */
        fun configure(builder: OkHttpClient.Builder) {
        }
    }
}
