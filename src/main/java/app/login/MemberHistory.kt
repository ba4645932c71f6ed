/*
 * Keeps one shared history of members, grouped by ApiClient's configVersion so that each
 * configuration sees its own list. The history is stored as JSON under the MEMBER_HISTORY setting.
 * The constructor calls loadHistory. When a non-empty value arrives, the in-memory map is
 * replaced, then autoSave is turned on and queued listeners are notified. Before that callback,
 * adds and removes change memory only, and listeners are held as weak references. After it,
 * addListener calls the listener at once.
 */
package app.login

import java.lang.ref.WeakReference

import app.gallery.JsonUtils
import app.network.ApiClient
import app.setting.AppSettings

import com.google.gson.GsonBuilder

import member.MemberInfo
import app.log.Logger

import com.google.gson.reflect.TypeToken

class MemberHistory private constructor() {
    private val history = HashMap<Int, ArrayList<MemberInfo>>()
    private val listeners = ArrayList<WeakReference<HistoryListener>>()
    private var autoSave = false

    init {
        loadHistory()
    }

    companion object {
        private val memberHistory: MemberHistory by lazy { MemberHistory() }

        @JvmStatic
        fun getInstance() = memberHistory
    }

    fun interface HistoryListener {
        fun onChanged()
    }

    /**
     * Stores a copy at the head of the list and removes any equal entry first. For example,
     * re-adding A to [B, A, C] gives [A, B, C], with no duplicate.
     */
    fun addMember(memberInfo: MemberInfo) {
        val copyMember = MemberInfo().copyFrom(memberInfo)
        val configVersion = ApiClient.getInstance().configVersion

        history.getOrPut(configVersion) {
            ArrayList()
        }.run {
            if (contains(copyMember)) {
                remove(copyMember)
            }
            add(0, copyMember)
        }

        if (autoSave) {
            saveHistory()
        }
    }

    /**
     * Does nothing if the current configVersion has no list; matching uses MemberInfo equality.
     */
    fun removeMember(memberInfo: MemberInfo) {
        val configVersion = ApiClient.getInstance().configVersion

        history[configVersion]?.run {
            remove(memberInfo)
        }

        if (autoSave) {
            saveHistory()
        }
    }

    fun getMembers(): List<MemberInfo> {
        val configVersion = ApiClient.getInstance().configVersion

        // Returns the stored list itself, not a copy, so the caller sees later adds and removes.
        return history[configVersion] ?: emptyList()
    }

    fun loadHistory() {
        AppSettings.observeString(key = "MEMBER_HISTORY", handler = {
            if (it.isNotEmpty()) {
                val map = GsonBuilder().create().fromJson<HashMap<Int, ArrayList<MemberInfo>>>(it, object :
                    TypeToken<HashMap<Int, ArrayList<MemberInfo>>>() {}.type
                ) as HashMap<Int, ArrayList<MemberInfo>>

                // Clearing first means versions missing from the stored JSON do not survive, and
                // members added before the load are dropped.
                history.clear()
                map.keys.forEach { key ->
                    history[key] = map[key]!!
                }

                Logger.log(it)
            }

            // Saving starts only once the stored history has been read
            autoSave = true
            listeners.forEach { ref -> ref.get()?.onChanged() }
        })
    }

    fun saveHistory() {
        val json = JsonUtils.toJson(history)
        AppSettings.putString(key = "MEMBER_HISTORY", value = json)
        Logger.log(json)
    }

    /**
     * Duplicate registration is detected by comparing referents. After loading, the listener is
     * called once and is not kept, so it hears no later changes.
     */
    fun addListener(listener: HistoryListener) {
        if (!autoSave) {
            if (!listeners.any { it.get() == listener }) {
                listeners.add(WeakReference(listener))
            }
        } else {
            listener.onChanged()
        }
    }

}
