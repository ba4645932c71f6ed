/*
 * Shows a list of image strings as a swipeable carousel: a ViewPager fed by a nested PagerAdapter
 * that loads each string with Glide into a center-cropped image view. Dark gradient shades sit
 * over the top and bottom edges, and a pill-shaped "current/total" counter sits in the bottom-end
 * corner. setImages replaces the adapter's list, jumps to the first page and resets the counter,
 * and the page-change listener keeps the counter in step after that. A tap on any page comes back
 * to the gallery, which passes the adapter's current index and a copy of the list to the
 * registered ImageClickListener.
 */
package com.soltetia.jss.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide

import app.ui2.ViewUtils as DimenUtils

class ImageGalleryView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener, View.OnLongClickListener {

    interface ImageClickListener {
        fun onImageClick(index: Int, images: List<String>)
    }

    private val viewPager: ViewPager = ViewPager(context)
    private val topShade: View = View(context)
    private val bottomShade: View = View(context)
    private val counter = AppCompatTextView(context)
    private val adapter: ImagePagerAdapter = ImagePagerAdapter(context)
    private var listener: ImageClickListener? = null

    init {
        // The adapter needs the listeners before any page exists, because instantiateItem attaches
        // them to each new image view as it is created.
        adapter.setClickListeners(this, this)
        viewPager.adapter = adapter
        addView(viewPager)
        // Both shades share this pair, semi-transparent black fading to transparent, and the
        // bottom shade flips the orientation so it darkens toward its own edge.
        val colors = intArrayOf(Color.parseColor("#AA000000"), Color.parseColor("#00000000"))
        topShade.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            colors
        )
        val topLp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimenUtils.dp(this, TOP_SHADE_HEIGHT)
        )
        topLp.gravity = Gravity.TOP
        addView(topShade, topLp)
        bottomShade.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            colors
        )
        val bottomLp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimenUtils.dp(this, BOTTOM_SHADE_HEIGHT)
        )
        bottomLp.gravity = Gravity.BOTTOM
        addView(bottomShade, bottomLp)
        val counterLp = LayoutParams(
            DimenUtils.dp(this, 30),
            DimenUtils.dp(this, 15)
        )
        counterLp.gravity = Gravity.END or Gravity.BOTTOM
        counterLp.rightMargin = DimenUtils.dp(this, 5)
        counterLp.bottomMargin = DimenUtils.dp(this, 5)
        // Oversized corner radius gives the counter a pill shape
        val radius = DimenUtils.dp(this, 999).toFloat()
        counter.gravity = Gravity.CENTER
        counter.setTextColor(Color.WHITE)
        counter.textSize = 10f
        val drawable = ShapeDrawable()
        // RoundRectShape takes eight radii, an x/y pair per corner, and null inset and inner radii
        // give a solid filled shape.
        drawable.shape = RoundRectShape(
            floatArrayOf(
                radius, radius, radius, radius,
                radius, radius, radius, radius
            ), null, null
        )
        drawable.paint.color = Color.parseColor("#BB000000")
        counter.background = drawable
        addView(counter, counterLp)
        viewPager.addOnPageChangeListener(PageChangeListener(this))
    }

    fun setImages(newList: List<String>) {
        adapter.setImages(newList)
        // The jump is not animated, so the page shown matches the counter reset below. An empty
        // list gives "1/0", but the counter is hidden for any size of 0 or 1.
        viewPager.setCurrentItem(0, false)
        counter.text = "${1}/${newList.size}"
        counter.visibility = if (newList.size <= 1) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * The tapped view is ignored; the index is whatever setPrimaryItem last recorded, which is the
     * page the pager treats as current.
     */
    override fun onClick(v: View) {
        val images = adapter.getImages()
        val currentIndex = adapter.getCurrentIndex()
        listener?.onImageClick(currentIndex, images)
    }

    override fun onLongClick(v: View): Boolean {
        // Returning false leaves the long press unconsumed, so it can reach other handlers.
        return false
    }

    fun setListener(listener: ImageClickListener?) {
        this.listener = listener
    }

    /** Keeps the counter on the shown page: "2/5" on the second of five. */
    private class PageChangeListener(private val gallery: ImageGalleryView) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // position is zero-based, so the second of five pages gives index 1 and reads "2/5".
            gallery.counter.text = "${position + 1}/${gallery.adapter.count}"
        }
    }

    private companion object {
        const val TOP_SHADE_HEIGHT = 100
        const val BOTTOM_SHADE_HEIGHT = 100
    }

    private class ImagePagerAdapter(private val context: Context) : PagerAdapter() {
        private var images: ArrayList<String> = ArrayList()
        private var clickListener: View.OnClickListener? = null
        private var longClickListener: View.OnLongClickListener? = null
        private var currentIndex = 0
        /**
         * Each page's key object is the image view itself, so it can be removed from the container
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = AppCompatImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener(clickListener)
            image.setOnLongClickListener(longClickListener)
            container.addView(image)
            Glide.with(context)
                .load(images[position])
                .into(image)
            return image
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new
            // list reloads all visible images instead of keeping stale ones.
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * The ViewPager calls this with the settled page; until its first call, currentIndex stays
         * 0.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            currentIndex = position
        }

        fun getImages(): List<String> {
            // A copy, so a listener that changes the list cannot alter what the adapter shows.
            return ArrayList(images)
        }

        fun getCurrentIndex(): Int {
            return currentIndex
        }

        fun setClickListeners(clickListener: View.OnClickListener?, longClickListener: View.OnLongClickListener?) {
            this.clickListener = clickListener
            this.longClickListener = longClickListener
        }

        fun setImages(newList: List<String>) {
            // The list is refilled in place rather than keeping the caller's list, so later
            // changes to newList do not reach the pager.
            images.clear()
            images.addAll(newList)
            notifyDataSetChanged()
        }
    }
}
