/*
 * Because this is a fun interface, a caller can pass a lambda that takes the bundle.
 */
package app.search

import android.os.Bundle

/** Told of the city picked in CitySelectDialog: its JSON under "region_info". */
fun interface CitySelectCallback {
    fun onSelected(bundle: Bundle)
}
