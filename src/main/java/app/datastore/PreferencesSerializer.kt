/*
 * Turns protobuf parse failures into the exception type DataStore treats as corruption, which a
 * configured ReplaceFileCorruptionHandler can then recover from.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Parses a serialized preference map from a stream.
 */
internal class PreferencesSerializer {
    /**
     * Static-style entry point, so no serializer instance is needed.
     */
    companion object {
        @Throws(CorruptionException::class)
        fun readPreferences(input: InputStream): PreferencesProto.PreferenceMap {
            val preferencesProto: PreferencesProto.PreferenceMap =
                try {
                    PreferencesProto.PreferenceMap.parseFrom(input)
                } catch (exception: InvalidProtocolBufferException) {
                    // Only protobuf parse errors are wrapped here; other exceptions, such as an
                    // IOException from the stream, pass through unchanged.
                    throw CorruptionException("Unable to parse preferences proto.", exception)
                }
            return preferencesProto
        }
    }
}
