/*
 * Keeps one process-wide table of unread counts, which refresh fills from the server and listeners
 * display. The coroutine parts run on the main dispatcher and only the network calls move to IO;
 * the collections are plain and unsynchronized. consumeType zeroes a badge locally at once and
 * sends the mark-read request at most once per refresh.
 */
package app.comment.ui

import app.api.MessageApi
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.model.MessageMarkRequest

/**
 * Unseen message-center events per type ("create_comment", "create_like", "notify"), from the
 * server's unread counts; a type seen by the member is marked read on the server.
 */
class NotificationCounter private constructor() {

    fun interface Listener {
        fun onChanged()
    }

    companion object {
        private val instance = NotificationCounter()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the scope and the launches that
     * follow it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val counts = HashMap<String, Int>()
    // types with unread events on the server: the badges may be cleared before the member sees the page
    private val unreadTypes = HashSet<String>()
    private val listeners = ArrayList<Listener>()

    /** The listener hears each change; adding one fetches the current counts. */
    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        refresh()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun refresh() {
        scope.launch {
            // A thrown error or a reply without data leaves the counts and the listeners
            // untouched.
            val unread = try {
                withContext(Dispatchers.IO) { MessageApi.getInstance().getUnreadCount() }.data
            } catch (e: Exception) {
                Logger.error(e, "exception!")
                null
            } ?: return@launch
            counts["create_comment"] = unread.createComment
            counts["create_like"] = unread.createLike
            counts["notify"] = unread.notify
            // Example: 3 comments, 0 likes and 1 notify give the unread types create_comment and
            // notify.
            unreadTypes.apply { clear(); addAll(counts.filterValues { it > 0 }.keys) }
            notifyListeners()
        }
    }

    fun getCount(type: String): Int = counts[type] ?: 0

    /** The member has seen the events of this type. */
    fun consumeType(type: String) {
        if (getCount(type) != 0) {
            counts[type] = 0
            notifyListeners()
        }
        // remove returns false on a second call, so each type is marked read only once. A failed
        // request is only logged, and the type is not added back until the next refresh.
        if (!unreadTypes.remove(type)) return
        scope.launch {
            try {
                withContext(Dispatchers.IO) { MessageApi.getInstance().markRead(MessageMarkRequest(type)) }
            } catch (e: Exception) {
                Logger.error(e, "exception!")
            }
        }
    }

    fun clear() {
        // unreadTypes is kept, so a later consumeType still marks those types read on the server.
        counts.clear()
        notifyListeners()
    }

    private fun notifyListeners() {
        // Iterating over a copy lets a listener remove itself during onChanged.
        listeners.toList().forEach { it.onChanged() }
    }
}
