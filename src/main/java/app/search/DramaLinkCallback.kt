/*
 * Because this is a fun interface, a caller can pass a lambda that takes the bundle.
 */
package app.search

import android.os.Bundle

/** Told of the drama picked in DramaLinkDialog: its JSON under "drama_info". */
fun interface DramaLinkCallback {
    fun onResult(bundle: Bundle)
}
