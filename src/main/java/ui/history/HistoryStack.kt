package ui.history

import com.google.gson.annotations.SerializedName

class HistoryStack {

    /**
     * Gson reads and writes this list under the key "data".
     */
    @SerializedName("data")
    val items: MutableList<LocalHistoryItem> = arrayListOf()

    /**
     * Keeps at most 10 entries, newest first. A repeated entry moves to the front instead of being
     * added twice.
     */
    fun addItem(item: LocalHistoryItem) {
        // The contains check uses LocalHistoryItem equality, which ignores timeStamp. Because a
        // duplicate has already been removed, eviction is needed only when the item is new.
        if (items.contains(item)) {
            items.remove(item)
        } else if (items.size >= 10) {
            items.removeAt(items.lastIndex)
        }
        items.add(0, item) // 最近的放在最前面
    }

    fun copyFrom(src: HistoryStack): HistoryStack {
        items.clear()
        items.addAll(src.items)
        return this
    }
}
