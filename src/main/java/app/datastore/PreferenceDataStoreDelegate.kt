/*
 * Lazily creates one Preferences DataStore per delegate the first time a Context reads the
 * property, then returns that same store on every later read. It uses double-checked locking: the
 * volatile read skips the lock once the store exists, and the second read inside synchronized
 * stops two racing threads from each building a store for the same file. Migrations are produced
 * from the application context, and the backing file is named from name through
 * preferencesDataStoreFile.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferenceDataStoreDelegate(
    private val name: String,
    private var corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Private monitor, so outside code cannot synchronize on this lock and block creation.
     */
    private val lock = Any()

    // Created lazily on first access, guarded by the lock.
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedDataStore?.let {
            it
        } ?: synchronized(lock) {
            cachedDataStore?.let {
                it
            } ?: run {
                // The application context outlives any Activity, so the cached store never pins a
                // short-lived context passed in as thisRef.
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesDataStoreFile(
                        name
                    )
                }.also {
                    // Published while still holding the lock, so a thread waiting on the lock sees
                    // this store and does not create a second one.
                    this.cachedDataStore = it
                }
            }
        }
    }
}
