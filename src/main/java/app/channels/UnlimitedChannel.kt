/*
 * Backs an unbounded channel on top of AbstractChannel: the buffer flags report it as always empty
 * and never full, offers retry the base offer and fall back to queueing a send, and on close
 * completeResume settles each pending sender.
 */
package app.channels

import app.concurrent.ChannelFailure
import app.concurrent.ChannelUtils

/**
 * Channel with an unlimited buffer: offering an element succeeds unless the channel is closed.
 */
internal open class UnlimitedChannel<E : Any>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false

    @Suppress("UNCHECKED_CAST")
    override fun completeResume(token: Any, closed: Closed<*>) {
        // "token" holds either a single element or an ArrayList of elements
        var undeliveredElementException: ChannelFailure? = null
        // A single Element or an ArrayList of them: buffered sends hand their element to
        // onUndeliveredElement, while other senders are resumed with the close.
        if (token !is ArrayList<*>) {
            val element = token as Element
            if (element is AbstractSendChannel.SendBuffered) {
                undeliveredElementException = onUndeliveredElement?.let {
                    ChannelUtils.callUndeliveredElementCatchingException(it, element.element as E, null)
                }
            } else {
                element.resumeSendClosed(closed)
            }
        } else {
            // the list is processed from the last element to the first
            for (i in token.size - 1 downTo 0) {
                val element = token[i] as Element
                if (element is AbstractSendChannel.SendBuffered) {
                    undeliveredElementException = onUndeliveredElement?.let {
                        // The exception from earlier elements is passed in, and the returned value
                        // replaces it.
                        ChannelUtils.callUndeliveredElementCatchingException(it, element.element as E, undeliveredElementException)
                    }
                } else {
                    element.resumeSendClosed(closed)
                }
            }
        }
        // Thrown only after every element has been handled, so one failing callback does not skip
        // the rest.
        undeliveredElementException?.let { throw it }
    }

    // result is `OFFER_SUCCESS | Closed`
    override fun offerInternal(element: E): Any {
        // Loops when enqueueSend returns something that is neither null nor Closed, retrying the
        // base offer.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // A null result from enqueueSend counts as success.
                    val sendResult = enqueueSend(element) ?: return OFFER_SUCCESS
                    if (sendResult is Closed<*>) return sendResult
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
