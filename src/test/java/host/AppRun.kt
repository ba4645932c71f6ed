/*
 * Runs the app through AppHost in twenty run(500) steps and prints a screen description only when
 * it differs from the last, so a screen that stays up is printed once; stop runs in finally even
 * if a step throws.
 */
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: starts the app and prints each screen it shows. */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @Test
    fun run() {
        val host = AppHost().start()
        try {
            var last = ""
            repeat(20) {
                host.run(500)
                val screen = host.describe()
                // Comparing with the previous description keeps repeated frames of the same screen
                // out of the output.
                if (screen != last) println(screen)
                last = screen
            }
        } finally {
            host.stop()
        }
    }
}
