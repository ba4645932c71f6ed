/*
 * Shows context menu items in a bottom sheet; a row click goes to the caller's listener and then
 * closes the sheet.
 */
package app.contextmenu

import android.content.Context
import android.view.LayoutInflater
import app.databinding.ContextMenuBinding
import com.soltetia.jss.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionDialog(
    context: Context,
    items: List<ContextMenuItem>,
    listener: ActionClickListener
) : BottomSheetDialog(context, R.style.Theme_Jss_BottomSheet) {
    init {
        val binding = ContextMenuBinding.inflate(LayoutInflater.from(context))

        val adapter = ContextMenuAdapter(
            items,
            ActionClickListener { item ->
                listener.onItemClick(item)
                // Runs after the caller's callback, so the listener handles the click before the
                // sheet is dismissed.
                dismiss()
            }
        )
        binding.recyclerView.adapter = adapter
        // The same list is given to the constructor and submitted, so the adapter's count and its
        // items agree.
        adapter.submitList(items)
        setContentView(binding.root)
    }
}
