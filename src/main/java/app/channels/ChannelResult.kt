package app.channels

import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

/**
 * Result of a channel operation: either a successful value or a [Failed] marker,
 * which is a [Closed] instance when the channel was closed.
 */
@JvmInline
value class ChannelResult<out T> @PublishedApi internal constructor(private val holder: Any?) {

    /**
     * A single shared Failed instance serves every plain failure, so failure() never allocates.
     */
    companion object {
        private val failedInstance = Failed()

        fun <E> of(value: E): ChannelResult<E> = ChannelResult(value)

        fun <E> failure(): ChannelResult<E> = ChannelResult(failedInstance)

        fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult(Closed(cause))
    }

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess] or `null`
     * if it is failed.
     */
    fun getOrNull(): T? =
        if (holder is Failed) null else holder as T

    /**
     * Returns `true` if this instance represents a successful outcome.
     */
    fun isSuccess(): Boolean =
        holder !is Failed

    /**
     * Returns `true` if [holder] contains [Closed] instance.
     */
    fun isClosed(): Boolean =
        holder is Closed

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }

    /**
     * Returns the close cause if this instance holds a [Closed] result, or `null` otherwise.
     */
    fun exceptionOrNull(): Throwable? =
        when (holder) {
            is Closed -> holder.cause
            else -> null
        }

    /**
     * Returns the encapsulated value if this instance represents [success][isSuccess]
     * and throws an exception otherwise.
     *
     * Rethrows the original cause if the channel was closed with an exception;
     * throws [IllegalStateException] in every other failure case.
     */
    fun getOrThrow(): T {
        // Closed extends Failed, so the Closed check must sit inside this branch. A Closed result
        // with a null cause falls through to the IllegalStateException.
        if (holder is Failed) {
            if (holder is Closed) {
                holder.cause?.let { throw it }
            }
            error("Trying to call 'getOrThrow' on a failed channel result: $holder")
        }
        // Successful results store the value itself in holder, with no wrapper.
        return holder as T
    }

    /**
     * Marker for a failed result.
     */
    open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * Failed result of a closed channel, carrying the close cause.
     */
    class Closed(@JvmField val cause: Throwable?) : ChannelResult.Failed() {
        /**
         * Two Closed results are equal when their causes are equal, whatever their identity.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
