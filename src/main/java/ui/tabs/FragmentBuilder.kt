/*
 * Declared as a fun interface, so a Kotlin lambda returning a Fragment can implement it.
 */
package ui.tabs

import androidx.fragment.app.Fragment

/** Makes the fragment of one tab, when the pager first needs it. */
fun interface FragmentBuilder {
    fun createFragment(): Fragment
}
