/*
 * Builds the exception reported for a socket timeout, and closes the socket when x runs, logging
 * failures to close it.
 */
package la

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class z_2(
    private val socket: Socket
) : d_2() {
    override fun t(e: IOException?): IOException =
        if (e == null) SocketTimeoutException("timeout")
        else SocketTimeoutException("timeout").apply { initCause(e) }

    override fun x() {
        try {
            socket.close()
        } catch (timeoutException: Exception) {
            p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", timeoutException)
        } catch (e: AssertionError) {
            // An AssertionError is only logged when o_2.c accepts it; any other one is rethrown.
            if (o_2.c(e)) {
                p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
