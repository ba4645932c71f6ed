/*
 * Pull-to-refresh container that registers itself with an AppBarLayoutSpringBehavior found among
 * its children and turns the spring's drag into a circular spinner and a message painted in the
 * stretched header. The behavior drives it in order: onSpringStart resets state and picks a
 * message group, onOffsetChanged moves and tints the spinner, onSettleStart decides whether the
 * pull triggered a refresh, and onSpringEnd hides an untriggered spinner. Offset, scale and alpha
 * each run on one reused ValueAnimator, and animListener finishes them by starting the spinner and
 * notifying the listener, or by hiding it.
 */
package com.soltetia.jss.base.widget.layout

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.get
import com.soltetia.jss.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import kotlin.math.min
import kotlin.random.Random
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.ui2.color
import app.ui2.dp
import app.ui2.sp
import refresh.RefreshCircleView

open class RefreshableCoordinatorLayout (context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs),
    AppBarLayoutSpringBehavior.SpringCallback {

    /**
     * Notified only when a refresh came from the user's pull; setRefreshing sets refreshFromUser
     * to false, so programmatic refreshes never call it.
     */
    private var refreshListener: RefreshListener? = null
    private val progressDrawable = CircularProgressDrawable(context)
    val refreshView = RefreshCircleView(context)

    /**
     * Offsets are pixel tops of the spinner: it rests 64 dp above the top edge, sits at 128 dp
     * while refreshing, and a settle offset greater than 64 dp triggers a refresh.
     */
    var startOffset = -dp(64)
    /**
     * Mirrors refreshView.top after every move, so later moves can be applied as deltas from it.
     */
    var currentOffset = startOffset
    var refreshOffset = dp(64) * 2
    var triggerOffset = dp(64)

    /**
     * Both flags are set together by updateRefreshing and setRefreshing, and animListener reads
     * them when an animation ends.
     */
    private var refreshing = false
    private var refreshFromUser = false

    /**
     * Height of the header band painted in drawBackgroundAndText; it follows the spring offset, so
     * 0 paints nothing.
     */
    var clipHeight = 0
    var headerBackgroundColor = -394759

    var appBarBehavior: AppBarLayoutSpringBehavior? = null
    /**
     * Once set, drags stop moving the spinner and onSpringEnd leaves it visible.
     */
    var triggered = false
    /**
     * Freezes the current message from settle start, so it stops changing while the header springs
     * back.
     */
    var suppressText = false
    var textHidden = false

    /**
     * Lines of the group picked for this pull; updateMessage shows one of them chosen by drag
     * height.
     */
    var messages = listOf<String>()
    var currentText = ""

    var textX = 0f
    var textY = 0f

    val textPaint = Paint().apply {
        isAntiAlias = true
        color = -9737365
        textSize = sp(13)
    }

    /**
     * One group is picked per pull; in groups with several lines, later lines appear as the header
     * is pulled further.
     */
    val messageGroups = listOf(
        listOf(
            "再拉一点点就能刷新了",
            "放手，让我刷新吧",
            "哎呀，压力好大",
            "别拉我，快放手",
            "施主，要学会放手",
        ),
        listOf("山有木兮木有枝，心悦君兮君不知。"),
        listOf("人生若只如初见，何事秋风悲画扇。"),
        listOf("读书不觉已春深，一寸光阴一寸金。"),
        listOf("青山依旧在，几度夕阳红。"),
        listOf("上善若水，水善利万物而不争。"),
        listOf("大鹏一日同风起，扶摇直上九万里。"),
        listOf("晚来天欲雪，能饮一杯无。"),
        listOf(
            "如果一个人秒回了你，",
            "也只能说明，",
            "这个人在玩手机。",
        ),
        listOf(
            "有些事情还是要坚持的，",
            "比如睡觉，",
            "特别是闹钟响起的那一刻。",
        ),
        listOf(
            "世界这么大，",
            "我想去看看，",
            "看看有没有塑料瓶。",
        ),
        listOf(
            "一路上有你，",
            "苦一点也愿意，",
            "苦很多免谈。",
        ),
        listOf(
            "今天天气很好，",
            "在房间里宅久了，",
            "准备去客厅散散心。",
        ),
        listOf(
            "你知道每次刷新都不一样吗，",
            "你猜有多少句？"
        ),
        listOf("DM请大家翻开下一页"),
        listOf("我来这里唯一的目的就是要找到凶手"),
        listOf("什么？凶手居然是我自己？"),
        listOf("一天不玩本，心情变懵懂"),
        listOf("快跑，人是DM杀的！"),
        listOf("没找到凶手前，把车门焊死"),
        listOf("别逼我，再问我就自爆"),
        listOf("哦呼，哥们又盘对了"),
        listOf("不愧是你，推土机"),
        listOf("求求你们别争了，", "快来盘凶手吧"),
        listOf("求你们别秀恩爱了，", "快来盘凶手吧")
    )

    /**
     * The spinner is a 40 dp child of this layout, so the layout's own measuring and drawing place
     * it.
     */
    init {
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT)
        refreshView.setImageDrawable(progressDrawable)
        refreshView.visibility = GONE
        // The indicator starts hidden above the top edge, centered horizontally
        val params = CoordinatorLayout.LayoutParams(dp(40), dp(40))
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.topMargin = startOffset
        addView(refreshView, params)
    }

    /**
     * Uniform pick over all groups; the result is never empty because no group is empty.
     */
    fun pickRandomMessage() {
        messages = messageGroups[Random.nextInt(messageGroups.size)]
    }

    val animListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }

        // With refreshing set, the spinner starts spinning after it arrived or scaled in, and the
        // user-started case also notifies the listener; otherwise a scale-out has finished and the
        // spinner is hidden.
        override fun onAnimationEnd(animation: Animator) {
            if (refreshing) {
                if (refreshFromUser && refreshListener != null) {
                    refreshListener!!.onRefresh()
                }

                progressDrawable.start()
            } else {
                progressDrawable.stop()
                refreshView.visibility = GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }
    }

    /**
     * Each animate call clears listeners and cancels before restarting, so a new request replaces
     * a running one instead of overlapping it.
     */
    val alphaAnimator = ValueAnimator().apply {
        duration = 300L
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation: ValueAnimator ->
            progressDrawable.setAlpha(animation.animatedValue as Int)
        }
    }

    val scaleAnimator = ValueAnimator().apply {
        duration = 300L
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation: ValueAnimator ->
            setTargetScale(animation.animatedValue as Float)
        }
    }

    val offsetAnimator = ValueAnimator().apply {
        duration = 300L
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation: ValueAnimator ->
            setTargetOffsetTopAndBottom(animation.animatedValue as Int - refreshView.top)
        }
    }

    fun syncBehavior() {
        (appBarBehavior)?.setCallback(this)
    }

    /**
     * Acts only on a real change: turning on slides the spinner to refreshOffset, turning off
     * scales it out, and animListener does the rest when either ends.
     */
    fun updateRefreshing(value: Boolean, fromUser: Boolean) {
        if (refreshing != value) {
            refreshFromUser = fromUser
            refreshing = value
            if (refreshing) {
                animateToRefresh(animListener)
            } else {
                animateScaleOut(animListener)
            }
        }
    }

    /**
     * Each pull starts from a clean, visible spinner on top of the other children, with a fresh
     * random message group.
     */
    override fun onSpringStart(hideText: Boolean) {
        resetState()
        // Make sure the spinner is visible
        refreshView.visibility = VISIBLE
        refreshView.bringToFront()
        triggered = false
        suppressText = false
        textHidden = hideText
        pickRandomMessage()
    }

    fun resetState() {
        refreshing = false
        cancelAnimators()
        resetIndicator()
    }

    /**
     * Listeners are removed before cancel because cancel also delivers onAnimationEnd, which would
     * run animListener and start or hide the spinner mid-reset.
     */
    fun cancelAnimators() {
        offsetAnimator.removeAllListeners()
        offsetAnimator.cancel()
        scaleAnimator.removeAllListeners()
        scaleAnimator.cancel()
        alphaAnimator.removeAllListeners()
        alphaAnimator.cancel()
    }

    fun resetIndicator() {
        // Hide and stop the indicator and restore its alpha, scale and offset
        refreshView.visibility = GONE
        progressDrawable.stop()
        progressDrawable.setArrowEnabled(true)
        setTargetAlpha(255)
        setTargetScale(1f)
        setTargetOffsetTopAndBottom(startOffset)
    }

    override fun onSpringEnd() {
        // Hide the spinner without animation if no refresh was triggered
        if (!triggered) {
            refreshView.visibility = GONE
        }
        textHidden = false
    }

    /**
     * The header band follows the offset on every change, but after a trigger the spinner stays at
     * its refresh position.
     */
    override fun onOffsetChanged(offset: Int, scrollRange: Int, fraction: Float, fromUser: Boolean) {
        clipHeight = offset

        if (!triggered) {
            updateDragProgress(offset, fraction)
        }

        updateMessage()

        invalidate()
    }

    /**
     * Runs the trigger decision on the offset at release and freezes the message from then on.
     */
    override fun onSettleStart(offset: Int) {
        handleDragOffset(offset)
        suppressText = true
    }

    /**
     * The header background and text are drawn first so the children, including the spinner, paint
     * over them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawBackgroundAndText(canvas)
        super.dispatchDraw(canvas)
    }

    open fun drawBackgroundAndText(canvas: Canvas) {
        canvas.save()
        // Clipping to the top clipHeight rows keeps the fill and text inside the pulled-open area.
        canvas.clipRect(0, 0, width, clipHeight)
        canvas.drawColor(headerBackgroundColor)
        if (!textHidden) {
            canvas.drawText(currentText, textX, textY, textPaint)
        }
        canvas.restore()
    }

    /**
     * Starts from the drawable's current alpha when called from dimIndicator or
     * restoreIndicatorAlpha, so a direction change mid-fade does not jump.
     */
    fun animateAlpha(start: Int, end: Int, duration: Long = 300L) {
        alphaAnimator.apply {
            removeAllListeners()
            cancel()
            setDuration(duration)
            setIntValues(start, end)
        }.start()
    }

    fun animateOffset(start: Int, end: Int, listener: Animator.AnimatorListener?) {
        offsetAnimator.apply {
            removeAllListeners()
            cancel()
            addListener(listener)
            setIntValues(start, end)
        }.start()
    }

    fun animateScale(start: Float, end: Float, duration: Long, listener: Animator.AnimatorListener?) {
        scaleAnimator.apply {
            removeAllListeners()
            cancel()
            if (listener != null) {
                addListener(listener)
            }
            setFloatValues(start, end)
        }.start()
    }

    private fun setTargetAlpha(value: Int) {
        progressDrawable.setAlpha(value)
    }

    private fun setTargetScale(value: Float) {
        refreshView.scaleX = value
        refreshView.scaleY = value
    }

    private fun setColorSchemeResources(vararg colorResIds: Int) {
        val colorRes = IntArray(colorResIds.size)
        for (i in colorRes.indices) {
            colorRes[i] = color(colorResIds[i])
        }
        progressDrawable.setColorSchemeColors(*colorRes)
    }

    /**
     * Offset is a delta, not a position; the new top is read back into currentOffset.
     */
    private fun setTargetOffsetTopAndBottom(offset: Int) {
        ViewCompat.offsetTopAndBottom(refreshView, offset)
        currentOffset = refreshView.top
    }

    fun setListener(listener: RefreshListener?) {
        refreshListener = listener
    }

    /**
     * A programmatic start places the spinner straight at refreshOffset and scales it in rather
     * than sliding; stopping, or a repeated start, goes through updateRefreshing.
     */
    fun setRefreshing(value: Boolean) {
        if (value && refreshing != value) {
            refreshFromUser = false
            refreshing = value
            val endTarget = refreshOffset
            setTargetOffsetTopAndBottom(endTarget - currentOffset)
            refreshView.visibility = VISIBLE
            animateScaleIn(animListener)
        } else {
            updateRefreshing(value, false)
        }
    }

    /**
     * Dims to 76 of 255 while the pull is short of triggerOffset.
     */
    fun dimIndicator() { animateAlpha(progressDrawable.alpha, 76) }

    fun restoreIndicatorAlpha() { animateAlpha(progressDrawable.alpha, 255) }

    fun animateToRefresh(listener: AnimatorListener?) { animateOffset(currentOffset, refreshOffset, listener) }

    fun animateToHidden(listener: AnimatorListener?) { animateOffset(currentOffset, startOffset, listener) }

    private fun animateScaleOut(listener: AnimatorListener?) { animateScale(1f, 0f, 300L, listener) }

    fun animateScaleIn(listener: AnimatorListener?) { animateScale(0f, 1f, 300L, listener) }

    fun releaseBehavior() { appBarBehavior?.startSpring() }

    /**
     * Uses the first AppBarLayout child whose behavior is an AppBarLayoutSpringBehavior; without
     * one, appBarBehavior keeps its value and syncBehavior registers only if that value is
     * non-null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val count = childCount
        if (count > 0) {
            var i = 0
            while (true) {
                val childAt = this[i]
                if (childAt is AppBarLayout) {
                    val params =
                        childAt.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior
                    if (behavior is AppBarLayoutSpringBehavior) {
                        appBarBehavior = behavior
                        break
                    }
                }
                i++
                if (i >= count) {
                    break
                }
            }
        }
        syncBehavior()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keep the indicator's top margin in sync with its current offset
        val params = refreshView.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = currentOffset
    }

    /**
     * An offset exactly equal to triggerOffset does not trigger; the not-triggered path slides the
     * spinner back to startOffset and only then scales it out.
     */
    fun handleDragOffset(offset: Int) {
        if (offset > triggerOffset) {
            // If we are over the triggerOffset, trigger a refresh
            triggered = true
            updateRefreshing(true, true)
        } else {
            // Not pulled far enough to refresh: hide the spinner
            refreshing = false
            progressDrawable.stop()
            progressDrawable.setArrowEnabled(true)
            animateToHidden(object : AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    animateScaleOut(null)
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }

    fun updateDragProgress(offset: Int, fraction: Float) {
        // The spinner reaches refreshOffset at half the drag fraction; with dp(64) as 64 px and
        // fraction 0.25, moveRatio is 0.5 and targetY is -64 + 192 * 0.5 = 32.
        val moveRatio =  Math.min(1f, 2 * fraction)
        val targetY: Int = (startOffset + (refreshOffset - startOffset) * moveRatio).toInt()

        setTargetOffsetTopAndBottom(targetY - currentOffset)

        // Below triggerOffset the spinner is black and dimmed, from there on purple at full alpha,
        // hinting whether release will refresh.
        if (offset < triggerOffset) {
            setColorSchemeResources(R.color.black)
            if (progressDrawable.alpha > 76) {
                dimIndicator()
            }
        } else {
            setColorSchemeResources(R.color.purple_500)
            if (progressDrawable.alpha < 255) {
                restoreIndicatorAlpha()
            }
        }

        // The arc grows with the drag and caps at 0.8 of the circle: fraction 0.5 trims from 0 to
        // 0.4.
        val ratio = fraction * 0.8f
        progressDrawable.setStartEndTrim(0f, min(0.8f, ratio))

        progressDrawable.setArrowScale(min(1f, fraction))

        // Rotation grows linearly with the drag; fraction 0.5 gives (-0.25 + 1.2) * 0.5 = 0.475.
        val strokeRotation = (-0.25f + 0.4f * fraction * 6) * 0.5f
        progressDrawable.setProgressRotation(strokeRotation)
    }

    fun updateMessage() {
        if (suppressText || messages.isEmpty()) return

        val lineHeight = dp(80)
        var lines = 0
        var tempHeight = clipHeight
        while (tempHeight > 0) {
            lines++
            tempHeight -= lineHeight * lines
        }
        val index = (lines - 1).coerceAtLeast(0).coerceAtMost(messages.size - 1)
        currentText = messages[index]

        textX = (width - textPaint.measureText(currentText)) / 2f
        // Centers the text vertically in the top 80 dp band, since ascent is negative and descent
        // positive.
        textY = (dp(80) - (textPaint.ascent() + textPaint.descent())) / 2f
    }

    fun interface RefreshListener {
        fun onRefresh()
    }

    companion object
}
