/*
 * Pins HistoryStack's order: adding k1 to k12 and then k5 again must give k5, then k12 down to k6,
 * then k4 and k3, so the repeat moves to the front and k2 and k1 fall past the limit of ten.
 */
package search

import org.junit.Assert.assertEquals
import org.junit.Test
import ui.history.HistoryStack
import ui.history.LocalHistoryItem

class HistoryStackTest {
    /** Newest first, a repeated search moves to the front, at most 10 kept. */
    @Test
    fun orderAndLimit() {
        val stack = HistoryStack()
        (1..12).forEach { stack.addItem(LocalHistoryItem("k$it")) }
        stack.addItem(LocalHistoryItem("k5"))

        assertEquals(listOf("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), stack.items.map { it.content })
    }
}
