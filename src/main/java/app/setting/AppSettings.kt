/*
 * Wraps a Preferences DataStore behind static getters, setters and a one-shot observer. When the
 * object is first used, a background coroutine starts collecting the store's data flow and caches
 * each snapshot in store. The synchronous getters read that cache and fall back to the default
 * while it is null or lacks the key. Writes are fire-and-forget edits on the IO dispatcher, and
 * the cache picks them up when the flow emits again. An observer reads the first value straight
 * from the DataStore and receives it on the main thread.
 */
package app.setting

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.soltetia.jss.app.App
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

object AppSettings {
    /**
     * Latest snapshot set by reloadStore; it stays null until the first emission, so reads before
     * then return their defaults.
     */
    var store: Preferences? = null

    // Thrown from the collector to stop the flow after the first value
    private class FlowAbortException(key: String) :
        CancellationException("$key Flow aborted, no more elements needed") {
        /**
         * Empties the stack trace so throwing once per read stays cheap; this exception is never
         * logged.
         */
        override fun fillInStackTrace() = this.also {
            stackTrace = emptyArray()
        }
    }

    /**
     * Every read and write here goes through this delegate; the string is only the file name it
     * stores under.
     */
    private val Context.settingFlags: DataStore<Preferences> by preferencesDataStore("F1892AA68B287D8568FC6B94984E33DE")

    init {
        CoroutineScope(Dispatchers.IO).launch {
            reloadStore()
        }
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return getValue(booleanPreferencesKey(key), default)
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        return getValue(intPreferencesKey(key), default)
    }

    @JvmStatic
    fun observeString(key: String, default: String = "", handler: (value: String) -> Unit) {
        observeValue(stringPreferencesKey(key), default, handler)
    }

    @JvmStatic
    fun getString(key: String, default: String = ""): String {
        return getValue(stringPreferencesKey(key), default)
    }

    @JvmStatic
    private fun <T> observeValue(key: Preferences.Key<T>, default: T, block: (T) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getValueSuspend(key, default) { value ->
                withContext(Dispatchers.Main) {
                    block(value)
                }
            }
        }
    }

    @JvmStatic
    private fun <T> getValue(key: Preferences.Key<T>, default: T): T {
        // For example, with store null or without the key, getInt("x", 5) returns 5.
        return store?.get(key) ?: default
    }

    @JvmStatic
    private suspend fun <T> getValueSuspend(
        key: Preferences.Key<T>,
        default: T,
        block: suspend (value: T) -> Unit
    ) {
        Logger.d("getValueSuspend, Key: $key")
        try {
            // On a read failure the caller still gets the default once, and the error is logged.
            getAppContext().settingFlags.data.catch {
                block(default)
                Logger.e(it)
            }.collect {
                Logger.d("getValueSuspend.collected, Key: $key, Value: ${it[key]}")
                block(it[key] ?: default)
                // Ends collection after the first snapshot; the catch below swallows this
                // exception.
                throw FlowAbortException(key.toString())
            }
        } catch (e: Exception) {
            if (e !is FlowAbortException) {
                Logger.e(e)
            }
        }
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        putValue(booleanPreferencesKey(key), value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        putValue(intPreferencesKey(key), value)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        putValue(stringPreferencesKey(key), value)
    }

    @JvmStatic
    private fun <T> putValue(key: Preferences.Key<T>, value: T) {
        // Callers cannot await the write, so getters may return the old value until the flow emits
        // the edited preferences.
        CoroutineScope(Dispatchers.IO).launch {
            setValueSuspend(key, value)
        }
    }

    @JvmStatic
    private suspend fun <T> setValueSuspend(key: Preferences.Key<T>, value: T) {
        Logger.d("setValueSuspend, Key: $key, value: $value")
        try {
            getAppContext().settingFlags.edit {
                it[key] = value
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private suspend fun reloadStore() {
        val settingFlow = getAppContext().settingFlags
        // Does not complete while the data flow is live; each emission replaces store.
        settingFlow.data
            .catch { Logger.e(it) }
            .collect { pref ->
                store = pref
            }
    }

    private fun getAppContext(): Context {
        // Every DataStore access, including the one started from init, depends on
        // App.getInstance() being usable at that time.
        return App.getInstance().applicationContext
    }
}
