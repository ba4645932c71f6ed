/*
 * Sizes the two background images to the info card's height and reports its own height as that of
 * the info card group. super.onMeasure must run first, because the code reads
 * infoCard.measuredHeight from that pass.
 */
package com.soltetia.jss.business.home.me

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.soltetia.jss.R
import com.soltetia.jss.base.widget.appbar.XCollapsingToolbarLayout

class MeCollapsingToolbarLayout(context: Context, attrs: AttributeSet) :
    XCollapsingToolbarLayout(context, attrs) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val infoCard = findViewById<ViewGroup>(R.id.info_card)
        val infoCardGroup = findViewById<ViewGroup>(R.id.info_card_group)

        val userBgImage = findViewById<ImageView>(R.id.user_bg_image)
        val blurUserBgImage = findViewById<ImageView>(R.id.blur_user_bg_image)

        val infoCardSpec =
            MeasureSpec.makeMeasureSpec(infoCard.measuredHeight, MeasureSpec.EXACTLY)

        // Setting the layout param keeps later layout passes in line with the exact spec.
        // forceLayout clears the cached measurement so the new size takes effect. With a 600px
        // card, both images are measured at exactly 600px tall.
        userBgImage.layoutParams.height = infoCard.measuredHeight
        userBgImage.forceLayout()
        userBgImage.measure(widthMeasureSpec, infoCardSpec)

        blurUserBgImage.layoutParams.height = infoCard.measuredHeight
        blurUserBgImage.forceLayout()
        blurUserBgImage.measure(widthMeasureSpec, infoCardSpec)

        // The width comes from super, but the height measured by super is replaced by the group's
        // height.
        setMeasuredDimension(measuredWidth, infoCardGroup.measuredHeight)
    }
}
