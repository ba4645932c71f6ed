/*
 * Hosts content in a full-height, expanded bottom sheet with a toolbar whose navigation button and
 * menu items close it. Views go into the container through addContent, which picks their height
 * from the expanded flag. wrapContent sets that flag and shrinks the sheet and existing children
 * to wrap their content, so views added later match them.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import app.databinding.DialogRoundedBottomsheetBinding
import com.soltetia.jss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class RoundedBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.Theme_Jss_BottomSheet) {

    @JvmField
    var expanded = false

    @JvmField
    val binding = DialogRoundedBottomsheetBinding.inflate(layoutInflater)

    @JvmField
    val bottomSheet: View

    init {

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // Any menu item dismisses the dialog; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener { dismiss(); true }
        setContentView(binding.root)

        // The Material sheet container only exists after setContentView, hence this order; the !!
        // throws if it is missing.
        bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = MATCH_PARENT

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Skipping the collapsed state makes a downward drag hide the sheet instead of stopping at
        // the peek height.
        behavior.setSkipCollapsed(true)
    }

    fun hideToolbar() {
        binding.toolbar.isGone = true
    }

    fun addContent(view: View) {
        // expanded is true only after wrapContent, giving WRAP_CONTENT height; otherwise each
        // child fills the container.
        binding.container.addView(
            view,
            if (expanded)
                LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            else
                LinearLayoutCompat.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )
    }

    fun setSheetTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Children already added are resized in the loop, and later ones get WRAP_CONTENT through the
     * expanded flag in addContent.
     */
    fun wrapContent() {
        expanded = true
        bottomSheet.layoutParams.height = WRAP_CONTENT
        for (i in 0 until binding.container.childCount) {
            binding.container.getChildAt(i).layoutParams.height = WRAP_CONTENT
        }
    }
}
