package app.state

import app.channels.BufferOverflow
import app.coroutines.CoroutineJob
import app.coroutines.ensureActive
import app.flow.AbstractSharedFlow
import app.flow.FlowSymbols
import app.flow.FusibleFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * initialState holds a T, or FlowSymbols.NULL in place of null, so _state itself never holds
 * Kotlin null.
 */
class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : AbstractSharedFlow<Slot>(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {

    /**
     * Sequence number at [value] updates: even number means "no update in progress",
     * odd number means "update in progress". Updates are linearized using this sequence.
     */
    @JvmField
    var version = 0

    /**
     * Current state value.
     */
    @Volatile
    private var _state = initialState

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return fuseStateFlow(this, context, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            if (collector is SlotAwaiter) collector.onSubscription()
            val collectorJob = coroutineContext[CoroutineJob]
            // Because this starts null, the first pass always emits the current value.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = _state
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(
                        @Suppress("UNCHECKED_CAST")
                        if (newState === FlowSymbols.NULL) null as T else newState as T
                    )
                    // Recorded only after emit returns, so a value whose emit threw or was
                    // cancelled is not treated as delivered.
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun compareAndSet(expect: T, update: T): Boolean {
        // A null expect maps to the NULL sentinel, so this compares against a null state rather
        // than setting unconditionally as the setter does.
        return updateState(expect ?: FlowSymbols.NULL, update ?: FlowSymbols.NULL)
    }

    override var value: T
        get() {
            val state = _state
            @Suppress("UNCHECKED_CAST")
            return (if (state === FlowSymbols.NULL) null else state) as T
        }
        set(value) { updateState(null, value ?: FlowSymbols.NULL) }

    override fun tryEmit(value: T): Boolean {
        // State is conflated, so this never suspends or drops the call and always reports success.
        this.value = value
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun createSlot() = Slot()

    override fun createSlotArray(size: Int): Array<Slot?> = arrayOfNulls(size)

    /**
     * A null expectedState means an unconditional set. Example: version 0, the first updater makes
     * it 1 and notifies; a concurrent updater sees odd 1, sets 3 and returns; the first one then
     * finds 3 != 1, notifies again, and finishes at 4.
     */
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<Slot?>? = slots // benign race, we will not use it
        synchronized(this) {
            val oldState = _state
            if (expectedState != null && oldState != expectedState) return false // CAS support
            // Compared with equals, so an equal but distinct value leaves the stored instance in
            // place and wakes nobody.
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            curSequence = version
            if (curSequence and 1 == 0) { // even sequence means "not updating" -- update
                curSequence++ // now odd -- update started
                version = curSequence
                // prepare to notify slots
                curSlots = slots
            } else {
                // update is already in process, notify it, and return
                version = curSequence + 2 // change sequence to notify, keep "update in progress"
                return true // updated
            }
        }
        // Notify the slots until no concurrent update arrived in the meantime
        while (true) {
            // Runs outside the lock so a slow slot never blocks other updaters.
            curSlots?.forEach { it?.makePending() }
            synchronized(this) {
                if (version == curSequence) { // nothing changed, we are done
                    version = curSequence + 1 // make it even (not updating) -- done
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = version
                // Slots are reread because collectors may have allocated slots since the last
                // pass.
                curSlots = slots
            }
        }
    }

}
