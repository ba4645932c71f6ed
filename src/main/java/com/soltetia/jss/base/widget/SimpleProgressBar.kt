/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-size background and a
 * foreground whose width is the stored fraction of the view width. setProgress stores value/max
 * and rebuilds the foreground, onSizeChanged rebuilds both rectangles and the corner radius from
 * the new size, and onDraw paints background then progress with one shared Paint whose color is
 * switched per shape.
 */
package com.soltetia.jss.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class SimpleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
  @JvmField
  var progress = 0f
  @JvmField
  val paint = Paint()
  @JvmField
  val backgroundRect = RectF()
  @JvmField
  val progressRect = RectF()
  @JvmField
  var backgroundColor = Color.parseColor("#3D3D3D")
  @JvmField
  var progressColor = Color.parseColor("#FF9A2C")
  @JvmField
  var cornerRadius = 10f

  init {
    paint.flags = Paint.ANTI_ALIAS_FLAG
    paint.style = Paint.Style.FILL
    paint.color = backgroundColor
  }

  /**
   * Both arguments are color resource ids, resolved to color ints through the view's context.
   */
  fun setColors(backgroundColor: Int, progressColor: Int) {
    this.backgroundColor = ContextCompat.getColor(context, backgroundColor)
    this.progressColor = ContextCompat.getColor(context, progressColor)
  }

  fun setProgress(value: Int, max: Int) {
    // Stores a fraction rather than pixels so onSizeChanged can rescale it; max of 0 yields 0, and
    // value 3 with max 4 yields 0.75.
    this.progress = if (max == 0) 0f else value / max.toFloat()
    progressRect.set(0f, 0f, width * progress, height.toFloat())
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    // 绘制背景
    paint.color = backgroundColor
    canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)

    // 绘制进度
    paint.color = progressColor
    canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    // Half the height fully rounds both ends, e.g. h=20 gives radius 10.
    cornerRadius = (h / 2f)
    backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    // The progress width is recomputed on a size change and by setProgress.
    // Example: w=200, progress=0.25 gives a 50px bar.
    progressRect.set(0f, 0f, w * progress, h.toFloat())
  }
}
