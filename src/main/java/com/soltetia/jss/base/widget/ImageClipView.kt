/*
 * Keeps one Matrix, imageMatrix, that maps the bitmap into view coordinates. Pinch and drag
 * gestures post onto it, keepFrameCovered pulls it back after each gesture, and onDraw paints
 * through it. frame is rebuilt from the view size and clipType, and fitImage resets the matrix to
 * cover the frame. clipBitmap replays the matrix shifted to the frame and scaled to outWidth.
 * lifecycleScope must be set before setImage, or nothing loads.
 */
package com.soltetia.jss.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * Image cropper: shows an image that can be dragged and pinch-zoomed under a fixed clip frame
 * (a circle, or a 4:3 rectangle) and cuts out the framed part, outWidth pixels wide.
 */
class ImageClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class ClipType { CIRCLE, RECTANGLE }

    /** Scope the image is decoded in (the hosting activity's). */
    var lifecycleScope: LifecycleCoroutineScope? = null
    var clipType: ClipType = ClipType.RECTANGLE
        set(value) {
            // The frame is rebuilt first. The circle is taller than the 4:3 rectangle, so the
            // image is then pulled to cover it again.
            field = value
            updateFrame()
            keepFrameCovered()
            invalidate()
        }
    /** Width in pixels of the clipped bitmap. */
    var outWidth: Int = 400

    private var bitmap: Bitmap? = null
    private val imageMatrix = Matrix()
    private val frame = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zooming about the pinch focus keeps that point still; zooming out below the frame is
            // undone by keepFrameCovered.
            imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepFrameCovered()
            invalidate()
            return true
        }
    })
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX and distanceY are the previous position minus the current one, hence the
            // negation.
            imageMatrix.postTranslate(-distanceX, -distanceY)
            keepFrameCovered()
            invalidate()
            return true
        }
    })

    /** Decodes the image off the main thread (in lifecycleScope) and fits it to the frame. */
    fun setImage(uri: Uri?) {
        if (uri == null) return
        val scope = lifecycleScope ?: return
        // The decode runs on the IO dispatcher and the result is applied back in the scope. An
        // unreadable uri or a failed decode leaves bitmap null, which clears the image.
        scope.launch {
            val decoded = withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }.getOrNull()
            }
            bitmap = decoded
            fitImage()
            invalidate()
        }
    }

    /** The part of the image inside the frame, outWidth wide; null when no image is loaded. */
    fun clipBitmap(): Bitmap? {
        val source = bitmap ?: return null
        if (frame.isEmpty) return null
        // Example: a 936 by 702 frame with outWidth 400 gives outHeight 300 and a scale of about
        // 0.427.
        val outHeight = (outWidth * frame.height() / frame.width()).toInt().coerceAtLeast(1)
        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val scale = outWidth / frame.width()
        val m = Matrix(imageMatrix)
        // Translating first puts the frame's corner at the origin, then scaling shrinks the frame
        // to outWidth. The output therefore holds exactly what the frame shows.
        m.postTranslate(-frame.left, -frame.top)
        m.postScale(scale, scale)
        if (clipType == ClipType.CIRCLE) {
            // The oval fills the output; pixels outside it stay transparent in the new ARGB_8888
            // bitmap.
            val path = Path().apply { addOval(RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()), Path.Direction.CW) }
            canvas.clipPath(path)
        }
        canvas.drawBitmap(source, m, bitmapPaint)
        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The frame is set before fitImage reads it. Any size change refits the image, dropping
        // the user's zoom and pan.
        updateFrame()
        fitImage()
    }

    private fun updateFrame() {
        // Example: 1080 by 1920 at density 3 gives a margin of 72 and a frame 936 wide and 702
        // high for the rectangle, at left 72 and top 609.
        if (width == 0 || height == 0) return
        val margin = 24f * resources.displayMetrics.density
        val frameWidth = min(width, height) - 2 * margin
        val frameHeight = if (clipType == ClipType.CIRCLE) frameWidth else frameWidth * 3f / 4f
        val left = (width - frameWidth) / 2f
        val top = (height - frameHeight) / 2f
        frame.set(left, top, left + frameWidth, top + frameHeight)
    }

    private fun fitImage() {
        val source = bitmap ?: return
        if (frame.isEmpty) return
        // Taking the larger ratio makes the image cover the frame in both directions. A 3000 by
        // 4000 image in a 936 by 702 frame takes 0.312, showing 936 by 1248 with 273 beyond the
        // frame above and below.
        val scale = max(frame.width() / source.width, frame.height() / source.height)
        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(
            frame.centerX() - source.width * scale / 2f,
            frame.centerY() - source.height * scale / 2f
        )
    }

    /** Keeps the image at least as large as the frame and covering it. */
    private fun keepFrameCovered() {
        val source = bitmap ?: return
        val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        imageMatrix.mapRect(bounds)
        if (bounds.width() < frame.width() || bounds.height() < frame.height()) {
            val s = max(frame.width() / bounds.width(), frame.height() / bounds.height())
            imageMatrix.postScale(s, s, frame.centerX(), frame.centerY())
            // Bounds are mapped again so the edge checks below see the scaled image.
            bounds.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
            imageMatrix.mapRect(bounds)
        }
        var dx = 0f
        var dy = 0f
        // The image is now at least as large as the frame, so at most one side per axis can show a
        // gap. For example, bounds.left 100 against frame.left 72 gives dx -28.
        if (bounds.left > frame.left) dx = frame.left - bounds.left
        if (bounds.right < frame.right) dx = frame.right - bounds.right
        if (bounds.top > frame.top) dy = frame.top - bounds.top
        if (bounds.bottom < frame.bottom) dy = frame.bottom - bounds.bottom
        imageMatrix.postTranslate(dx, dy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, imageMatrix, bitmapPaint) }
        if (frame.isEmpty) return
        val hole = Path().apply {
            if (clipType == ClipType.CIRCLE) addOval(frame, Path.Direction.CW) else addRect(frame, Path.Direction.CW)
        }
        // save and restore limit the clip-out to the mask, so the outline is drawn over the hole's
        // edge.
        canvas.save()
        canvas.clipOutPathCompat(hole)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restore()
        canvas.drawPath(hole, framePaint)
    }

    @Suppress("DEPRECATION")
    private fun Canvas.clipOutPathCompat(path: Path) {
        if (android.os.Build.VERSION.SDK_INT >= 26) clipOutPath(path)
        else clipPath(path, android.graphics.Region.Op.DIFFERENCE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Panning is skipped during a pinch so that moving two fingers does not also drag.
        // Returning true keeps the gesture's later events coming.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }
}
