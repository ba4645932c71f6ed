/*
 * Shows a vertical list with a header, up to seven drama rows and a footer that appears only when
 * the list holds more than seven entries. setPlayList rebuilds everything on each call. The header
 * and footer are inflated straight into this layout. Each row is built detached by
 * createOneLineView and then added with a fixed row height.
 */
package com.soltetia.jss.business.home.dorbelio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.soltetia.jss.R
import app.drama.DramaInfo
import kotlin.math.min

class DorbeLioDramaListView(context: Context, attrs: AttributeSet) : LinearLayout(
    context, attrs
) {
    init {
        this.orientation = VERTICAL
    }

    fun addFooter() {
        LayoutInflater.from(context)
            .inflate(R.layout.dorbelio_list_item_dramalist_footer, this)
    }

    fun addHeader() {
        LayoutInflater.from(context).inflate(R.layout.dorbelio_list_item_dramalist_header, this)
    }

    /**
     * The row is inflated without a parent, so it gets no layout params here; setPlayList supplies
     * the width and height when it adds the row. position is the row's list index, from 0 to 6,
     * and it picks the icon.
     */
    fun createOneLineView(position: Int, title: String?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dorbelio_list_item_dramalist_oneline, null)
        val iconView = view.findViewById<AppCompatImageView>(R.id.icon_view)
        // the row icons are consecutive drawable ids, one per position
        val drawable = ResourcesCompat.getDrawable(
            resources,
            position + 2131230871,
            context.theme
        )
        iconView.setImageDrawable(drawable)
        val titleView = view.findViewById<AppCompatTextView>(R.id.title_view)
        titleView.text = title
        return view
    }

    fun setPlayList(dramaList: MutableList<DramaInfo?>?) {
        // Clearing first means repeated calls replace the rows rather than stacking them. A null
        // list leaves the view empty, with no header.
        this.removeAllViews()
        if (dramaList != null) {
            this.addHeader()
            // If the list has 10 entries, indices 0 to 6 become rows and the footer is added. If
            // it has 3, indices 0 to 2 become rows and there is no footer. A null entry is skipped
            // but still uses up its index, so later rows keep the icon of their own index.
            for (i in 0..<min(dramaList.size, 7)) {
                val drama = dramaList[i]
                if (drama != null) {
                    val `object` = this.createOneLineView(i, drama.name)
                    // -1 is MATCH_PARENT, so each row fills the width and takes its height from
                    // the dimension resource.
                    this.addView(
                        `object`,
                        -1,
                        resources.getDimensionPixelSize(R.dimen.dorbelio_dramalist_oneline_height)
                    )
                }
            }
            if (dramaList.size > 7) {
                this.addFooter()
            }
        }
    }

    companion object
}
