/*
 * Lets an AppBarLayout be pulled further down by a damped springOffset once a downward drag is
 * left over after the scrolling content and the header have taken their share, and animates that
 * offset back to zero afterwards. Leftover drags from onNestedScroll, and every offset change the
 * base class makes through setHeaderTopBottomOffset, pass through scrollAndSnap. Once the header
 * sits fully expanded, or springOffset is already non-zero, they go on through computeScrollAmount
 * and settleAndScroll to applySpringOffset, the only method that writes springOffset. The spring
 * and settle animators also feed deltas into applySpringOffset, and onStopNestedScroll and
 * onFlingFinished start the settle. onLayoutChild reapplies the pull after each layout and saves
 * the views that startSpring needs.
 */
package com.google.android.material.appbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ListView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import java.lang.reflect.Field
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.ui2.ViewUtils

/**
 * 带下拉回弹效果的 AppBarLayout Behavior
 *
 * 列表滚动到顶部后继续下拉时，AppBarLayout 会跟随下移一段距离，滚动结束后回弹到初始位置。
 */
class AppBarLayoutSpringBehavior : AppBarLayout.Behavior {

    /** Spring 回弹偏移量（像素），表示 AppBarLayout 当前下拉的距离 */
    private var springOffset = 0

    /** Spring 动画结束后，回弹动画开始前的延迟（毫秒） */
    var settleDelayMs = SPRING_ANIM_DURATION

    /** 下拉阻力系数，值越大阻力越大 */
    var dragDivisor = DRAG_DIVISOR

    /** Spring 可拉伸的最大偏移量，0 表示无限制 */
    var maxSpringOffset = 0

    /** Spring 回弹区域总高度（像素），用于计算回弹比例 */
    var springRange = 0

    /**
     * Created on the first startSpringAnimation call and reused afterwards; its listeners keep the
     * coordinator and app bar passed on that first call.
     */
    private var springAnimator: ValueAnimator? = null
    private var settleAnimator: ValueAnimator? = null
    /**
     * Set in onLayoutChild, so both stay null until the first layout and startSpring does nothing
     * before then.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var callback: SpringCallback? = null

    /** 插值后的偏移量与实际偏移量之差，计入 getTopBottomOffsetForScrollingSibling */
    private var snapOffset = 0

    /**
     * Spring 回调接口
     */
    interface SpringCallback {
        /**
         * springOffset 从 0 开始增大时触发
         * @param preScroll true 表示由动画驱动，false 表示由滚动驱动
         */
        fun onSpringStart(preScroll: Boolean)

        /** springOffset 归零时触发 */
        fun onSpringEnd()

        /**
         * springOffset 更新时触发
         * @param offset  当前 springOffset（像素，0 = 无下拉）
         * @param delta   本次变化量
         * @param ratio   springOffset 与 springRange 之比
         * @param preScroll true 表示由动画驱动，false 表示由滚动驱动
         */
        fun onOffsetChanged(offset: Int, delta: Int, ratio: Float, preScroll: Boolean)

        /**
         * 回弹动画开始时触发
         * @param startOffset 回弹起始偏移量（像素）
         */
        fun onSettleStart(startOffset: Int)
    }

    constructor()
    /**
     * Two-argument constructor used when the behavior is inflated from a layout_behavior
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, abl, layoutDirection)
        // The base layout places the view from its own stored offset, which never includes
        // springOffset, so the pull is added again here; without this a relayout in mid-pull would
        // snap the bar up while springOffset still reports the old distance.
        if (handled && springOffset != 0) {
            ViewCompat.offsetTopAndBottom(abl, springOffset)
        }
        // Saved for startSpring, which has no parameters; the default springRange is filled in
        // only while it is 0, so setting it to 0 later picks up 150dp again on the next layout.
        coordinatorLayout = parent
        appBarLayout = abl
        // 未设置时使用默认的回弹区域高度
        if (springRange == 0) springRange = ViewUtils.dpToPx(abl, 150)
        return handled
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        val accepted = super.onStartNestedScroll(coordinatorLayout, abl, directTargetChild, target, axes, type)
        if (accepted) {
            // Cancelling the spring first fires its end listener, which may start a settle;
            // cancelling the settle next stops that too, so the finger takes over from the current
            // springOffset with no animation still moving it.
            cancelSpringAnimation()
            cancelSettleAnimation()
        }
        return accepted
    }

    /**
     * 在子View处理完滚动后，检查是否需要处理下拉回弹
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            type, consumed
        )
        // Leftover after the base class used part of it, e.g. dyUnconsumed -30 with consumed[1]
        // -10 gives -20.
        val scrollY = dyUnconsumed - consumed[1]
        // 未消耗的负滑动（下拉）将 AppBarLayout 继续向下拉出
        if (scrollY < 0) {
            // When the header is expanded at 0, newOffset becomes 0 + 20 = 20, which clamps back
            // to 0 and so reaches the spring branch of scrollAndSnap; if downNestedScrollRange is
            // 0, minOffset is 0 and no pull happens.
            scrollAndSnap(
                coordinatorLayout, abl,
                getTopBottomOffsetForScrollingSibling() - scrollY,
                -abl.downNestedScrollRange,
                0,
                type
            )
        }
    }

    override fun setHeaderTopBottomOffset(
        coordinatorLayout: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int
    ): Int {
        // Every base-class offset change is routed here with type -1, which is not TYPE_NON_TOUCH,
        // so it can grow or shrink springOffset.
        return scrollAndSnap(coordinatorLayout, appBarLayout, newOffset, minOffset, maxOffset, -1)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // 嵌套滚动停止后，触发 springOffset 的回弹动画
        startSettleIfNeeded(coordinatorLayout, abl)
    }

    override fun onFlingFinished(parent: CoordinatorLayout, abl: AppBarLayout) {
        // 惯性滑动结束后，触发 springOffset 的回弹动画
        startSettleIfNeeded(parent, abl)
    }

    /**
     * 滚动时调用，处理 springOffset 的边界处理
     * @param abl AppBarLayout
     * @param newOffset 新的滚动偏移量
     * @param minOffset 允许的最小偏移量
     * @param maxOffset 允许的最大偏移量
     * @param type 滚动类型
     */
    private fun scrollAndSnap(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int,
        type: Int
    ): Int {
        // 获取当前偏移量
        val currentOffset = getTopBottomOffsetForScrollingSibling()
        // While pulled, the header's own offset is left alone and the whole request goes to the
        // spring; on the onNestedScroll path the pull only begins at header offset 0, so newOffset
        // there equals the pull amount.
        if (springOffset != 0) {
            // 处于 spring 下拉状态，直接滚动
            return computeScrollAmount(parent, abl, newOffset, type)
        }
        var consumed = 0
        // Only for headers with a non-zero scroll range whose current offset lies inside the
        // allowed range; anything else just clears snapOffset.
        if (minOffset != 0 && currentOffset in minOffset..maxOffset) {
            val clamped = MathUtils.clamp(newOffset, minOffset, maxOffset)
            if (currentOffset != clamped) {
                // With interpolated children the view is moved to the interpolated position, while
                // the clamped value stays the logical scroll position.
                val targetOffset = if (abl.hasChildWithInterpolator())
                    computeSnapOffset(abl, clamped)
                else
                    clamped
                val offsetChanged = setTopAndBottomOffset(targetOffset)
                // Consumed is measured on the clamped, not the interpolated, value, e.g. moving
                // from 0 to -50 consumes 50.
                consumed = currentOffset - clamped
                // Keeps the interpolation gap, e.g. clamped -50 and target -30 give snapOffset
                // -20, so getTopBottomOffsetForScrollingSibling still reports -50.
                snapOffset = clamped - targetOffset
                if (!offsetChanged && abl.hasChildWithInterpolator()) {
                    // Dependents are told even when the view offset stayed put, because
                    // interpolated children may still need to redraw.
                    parent.dispatchDependentViewsChanged(abl)
                }
                abl.onOffsetChanged(getTopAndBottomOffset())
                // -1 when the header moves up (offset decreasing), 1 when it moves down; passed as
                // the direction to jumpDrawablesIfNeeded.
                val direction = if (clamped < currentOffset) -1 else 1
                jumpDrawablesIfNeeded(parent, abl, clamped, direction, false)
            } else if (currentOffset != minOffset) {
                // currentOffset == clamped 且不在最小偏移处
                consumed = computeScrollAmount(parent, abl, newOffset, type)
            }
        } else {
            // 当前偏移量不在允许范围内
            snapOffset = 0
        }
        // Runs on every path, including the non-consuming ones, so the accessibility actions
        // always match the latest offset.
        updateAccessibilityActions(parent, abl)
        return consumed
    }

    /**
     * 获取当前的滚动偏移量，包括 snapOffset
     * @return 当前的滚动偏移量，包括 snapOffset
     */
    override fun getTopBottomOffsetForScrollingSibling(): Int {
        // springOffset is kept out because the spring moves the view with
        // ViewCompat.offsetTopAndBottom directly, not through this stored offset.
        return getTopAndBottomOffset() + snapOffset
    }

    /**
     * 设置 Spring 回调
     * @param callback SpringCallback
     */
    fun setCallback(callback: SpringCallback) {
        this.callback = callback
    }

    /**
     * 计算本次滚动实际需要滚动的量
     * @param parent CoordinatorLayout
     * @param appBarLayout AppBarLayout
     * @param dy 目标偏移量
     * @param type 滚动类型
     * @return 实际需要滚动的量
     */
    private fun computeScrollAmount(
        parent: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        dy: Int,
        type: Int
    ): Int {
        // Non-touch scrolls such as flings never change springOffset; the result is the current
        // offset minus dy.
        return if (type == ViewCompat.TYPE_NON_TOUCH) {
            getTopBottomOffsetForScrollingSibling() - dy
        } else {
            // 取消动画并更新 springOffset
            val dySConsumed = settleAndScroll(parent, appBarLayout, dy)
            // Returns the current offset minus the spring delta actually applied, not minus dy.
            getTopBottomOffsetForScrollingSibling() - dySConsumed
        }
    }

    /**
     * 触摸事件回调，按下时清除残留的嵌套滚动引用并停止惯性滚动
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Cleared on every new touch, before the base class sees the event.
            clearLastNestedScrollingChildRef()
            // Stops a fling still running in the base scroller so it cannot keep moving the header
            // under the new touch.
            stopOverScroller()
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /** 获取当前的 springOffset */
    fun getSpringOffset(): Int = springOffset

    /** 取消正在进行的 Spring 动画 */
    fun cancelSpringAnimation() {
        // cancel also invokes onAnimationEnd, so a cancelled spring with springOffset > 0
        // schedules a settle.
        springAnimator?.takeIf { it.isRunning }?.cancel()
    }

    /** 取消正在进行的 Settle 动画 */
    private fun cancelSettleAnimation() {
        // isStarted rather than isRunning, so a settle still waiting out its startDelay is
        // cancelled too.
        settleAnimator?.takeIf { it.isStarted }?.cancel()
    }

    /**
     * 取消正在进行的动画后，按滚动路径更新 springOffset。
     */
    private fun settleAndScroll(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        dy: Int
    ): Int {
        cancelSpringAnimation()
        cancelSettleAnimation()
        return applySpringOffset(parent, abl, dy, false)
    }

    /**
     * 更新 springOffset，处理下拉阻力、边界限制、回调通知，并移动 AppBarLayout。
     *
     * - 滚动路径（preScroll = false）：dy >= 0 时按 dragDivisor 衰减后叠加到 springOffset。
     * - 动画路径（preScroll = true）：dy 直接叠加。
     *
     * @param preScroll true 表示由动画驱动，false 表示由滚动驱动
     * @return 实际产生的 springOffset 变化量
     */
    private fun applySpringOffset(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        dy: Int,
        preScroll: Boolean
    ): Int {
        // Only springOffset, the callback and the view position change here; the header's stored
        // offset is untouched.
        val oldOffset = springOffset

        // 1. 应用下拉阻力：仅在滚动路径且 dy >= 0 时生效
        val damped = if (!preScroll && dy >= 0) dy / dragDivisor else dy

        // 2. 累加并 clamp 到 [0, maxSpringOffset]
        springOffset = max(oldOffset + damped, 0)
        if (maxSpringOffset > 0) {
            // E.g. maxSpringOffset 40 with springOffset 35 and damped 10 gives 40, a delta of 5.
            springOffset = min(springOffset, maxSpringOffset)
        }

        // 3. 状态切换回调
        if (oldOffset == 0 && springOffset > 0) {
            // Only on the 0-to-positive and positive-to-0 transitions, so repeated pulls do not
            // fire these again.
            callback?.onSpringStart(preScroll)
        } else if (oldOffset > 0 && springOffset == 0) {
            callback?.onSpringEnd()
        }

        // 4. 通知下拉比变化
        val appliedDelta = springOffset - oldOffset
        // Float division: before the first layout springRange can be 0, giving Infinity or NaN,
        // and the ratio can exceed 1 when the pull passes springRange.
        val ratio = springOffset.toFloat() / springRange.toFloat()
        // Sent on every call, even when the delta is 0 because of clamping.
        callback?.onOffsetChanged(springOffset, appliedDelta, ratio, preScroll)

        // 5. 按变化量移动 AppBarLayout
        ViewCompat.offsetTopAndBottom(abl, appliedDelta)

        // Integer division: dy 20 with dragDivisor 3 adds 6, dy 2 adds 0; dy -10 with springOffset
        // 6 gives max(-4, 0) = 0, so delta -6 and onSpringEnd. A dragDivisor of 0 throws
        // ArithmeticException on the scroll path.
        return appliedDelta
    }

    /** 查找 CoordinatorLayout 中第一个可滚动的子视图 */
    private fun findScrollingChild(parent: CoordinatorLayout): View? {
        // Only direct children are checked, in child order; the first match wins and null means no
        // scrolling view.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is NestedScrollingChild || child is ListView || child is ScrollView) {
                return child
            }
        }
        return null
    }

    /** 查找 AppBarLayout 中覆盖该偏移量的子视图 */
    private fun findChildAtOffset(abl: AppBarLayout, offset: Int): View? {
        val absOffset = abs(offset)
        for (i in 0 until abl.childCount) {
            val child = abl.getChildAt(i)
            // Bounds are inclusive, so an offset exactly on a border matches the upper of the two
            // children.
            if (absOffset >= child.top && absOffset <= child.bottom) {
                return child
            }
        }
        return null
    }

    /**
     * 按子视图的 scrollInterpolator 计算插值后的偏移量，没有插值器时返回原偏移量
     */
    @SuppressLint("VisibleForTests")
    private fun computeSnapOffset(abl: AppBarLayout, offset: Int): Int {
        val absOffset = abs(offset)
        for (i in 0 until abl.childCount) {
            val child = abl.getChildAt(i)
            val lp = child.layoutParams as AppBarLayout.LayoutParams
            val interpolator = lp.scrollInterpolator
            // Compares the absolute offset with child bounds in AppBarLayout coordinates; the loop
            // stops at the first child covering it.
            if (absOffset < child.top || absOffset > child.bottom) {
                continue
            }
            if (interpolator != null) {
                var childScrollableHeight = 0
                val flags = lp.scrollFlags
                if ((flags and AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0) {
                    childScrollableHeight += child.height + lp.topMargin + lp.bottomMargin
                    if ((flags and AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                        childScrollableHeight -= ViewCompat.getMinimumHeight(child)
                    }
                }
                if (ViewCompat.getFitsSystemWindows(child)) {
                    childScrollableHeight -= abl.getTopInset()
                }
                // E.g. top 0, scrollable height 200, offset -50: fraction 0.25, an interpolation
                // of 0.4 gives 80, so -80 is returned.
                if (childScrollableHeight > 0) {
                    val offsetForView = absOffset - child.top
                    val height = childScrollableHeight.toFloat()
                    val interpolatedDiff =
                        (height * interpolator.getInterpolation(offsetForView / height)).roundToInt()
                    return Integer.signum(offset) * (child.top + interpolatedDiff)
                }
            }
            // The covering child decides alone; without an interpolator or scrollable height the
            // raw offset is returned.
            break
        }
        return offset
    }

    /**
     * 判断第一个使用 ScrollingViewBehavior 的依赖视图是否设置了 overlayTop
     */
    private fun hasScrollingDependent(parent: CoordinatorLayout, abl: AppBarLayout):Boolean{
        val dependents = parent.getDependents(abl)
        var hasScrollingDependent = false
        // Only the first dependent with ScrollingViewBehavior is looked at; the rest are ignored.
        for (dependent in dependents) {
            val lp = dependent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = lp.getBehavior()
            if (behavior is AppBarLayout.ScrollingViewBehavior) {
                hasScrollingDependent = behavior.getOverlayTop() != 0
                break
            }
        }
        return hasScrollingDependent
    }

    /** 重新设置 CoordinatorLayout 上的无障碍滚动操作 */
    private fun updateAccessibilityActions(parent: CoordinatorLayout, abl: AppBarLayout) {
        // Both actions are removed first so stale ones never outlive the state that allowed them.
        ViewCompat.removeAccessibilityAction(parent, AccessibilityActionCompat.ACTION_SCROLL_FORWARD.id)
        ViewCompat.removeAccessibilityAction(parent, AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.id)
        val scrollingView = findScrollingChild(parent)
        if (scrollingView != null && abl.totalScrollRange != 0) {
            val lp = scrollingView.layoutParams as CoordinatorLayout.LayoutParams
            // A scrolling view with another behavior gets no actions at all.
            if (lp.getBehavior() !is AppBarLayout.ScrollingViewBehavior) {
                return
            }
            addAccessibilityScrollActions(parent, abl, scrollingView)
        }
    }

    /** 根据当前偏移量和滚动视图的状态添加向前、向后滚动操作 */
    private fun addAccessibilityScrollActions(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        scrollingView: View
    ) {
        // Forward, offered when the header is not fully collapsed and the content can still scroll
        // down, collapses the header.
        if (getTopBottomOffsetForScrollingSibling() != -abl.totalScrollRange
            && scrollingView.canScrollVertically(1)
        ) {
            addActionToExpand(parent, abl, AccessibilityActionCompat.ACTION_SCROLL_FORWARD, false)
        }
        if (getTopBottomOffsetForScrollingSibling() != 0) {
            if (scrollingView.canScrollVertically(-1)) {
                // Backward with content able to scroll up replays a non-touch pre-scroll of the
                // downward pre-scroll range; when that range is 0, no action is added.
                val dy = -abl.downNestedPreScrollRange
                if (dy != 0) {
                    ViewCompat.replaceAccessibilityAction(
                        parent,
                        AccessibilityActionCompat.ACTION_SCROLL_BACKWARD,
                        null
                    ) { _, _ ->
                        onNestedPreScroll(
                            parent, abl, scrollingView, 0, dy, intArrayOf(0, 0),
                            ViewCompat.TYPE_NON_TOUCH
                        )
                        true
                    }
                }
            } else {
                // Content already at its top, so backward simply expands the header.
                addActionToExpand(parent, abl, AccessibilityActionCompat.ACTION_SCROLL_BACKWARD, true)
            }
        }
    }

    /** 添加展开或收起 AppBarLayout 的无障碍操作 */
    private fun addActionToExpand(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        action: AccessibilityActionCompat,
        expand: Boolean
    ) {
        ViewCompat.replaceAccessibilityAction(parent, action, null) { _, _ ->
            abl.setExpanded(expand)
            true
        }
    }

    /**
     * 根据偏移量更新 AppBarLayout 的 lifted 状态，必要时调用 jumpDrawablesToCurrentState
     *
     * @param parent CoordinatorLayout
     * @param appBarLayout AppBarLayout
     * @param dy 当前偏移量
     * @param type 滚动方向（-1 向上，1 向下）
     * @param forceJump 是否总是调用 jumpDrawablesToCurrentState
     */
    @SuppressLint("VisibleForTests")
    private fun jumpDrawablesIfNeeded(
        parent: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        dy: Int,
        type: Int,
        forceJump: Boolean
    ){
        // dy is the clamped offset, 0 or negative, so the child under abs(dy) is the one scrolling
        // out.
        val child = findChildAtOffset(appBarLayout, dy)
        if (child != null) {
            val lp = child.layoutParams as AppBarLayout.LayoutParams
            val flags = lp.scrollFlags
            var justDismissedByScroll = false
            if ((flags and AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0) {
                val minHeight = ViewCompat.getMinimumHeight(child)
                justDismissedByScroll = if (type > 0
                    && (flags and (AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED)) != 0) {
                    // 向下滚动且设置了 enterAlways 类标志时，检查子视图是否已滚动到最小高度
                    -dy >= child.bottom - minHeight - appBarLayout.getTopInset()
                } else if ((flags and AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                    // 设置了 exitUntilCollapsed 时，检查子视图是否已滚动到最小高度
                    -dy >= child.bottom - minHeight - appBarLayout.getTopInset()
                } else false
            }

            // With lift-on-scroll the scrolling child decides and the offset is ignored; the
            // return value tells whether the lifted state changed.
            val didDismiss =
                appBarLayout.setLiftedState(if (appBarLayout.isLiftOnScroll) appBarLayout.shouldLift(findScrollingChild(parent)) else justDismissedByScroll)

            // The only caller passes false, so drawables jump only after a state change with an
            // overlaid scrolling dependent.
            if (forceJump || (didDismiss && hasScrollingDependent(parent, appBarLayout)) ) {
                appBarLayout.jumpDrawablesToCurrentState()
            }
        }

    }

    /**
     * 使用已保存的 CoordinatorLayout 和 AppBarLayout 启动 Spring 动画
     */
    fun startSpring() {
        val parent = coordinatorLayout
        val abl = appBarLayout
        if (parent != null && abl != null) {
            startSpringAnimation(parent, abl)
        }
    }

    /**
     * 启动 Spring 动画，springOffset 从 0 变化到 springRange，结束后触发回弹
     */
    fun startSpringAnimation(coordinatorLayout: CoordinatorLayout, appBarLayout: AppBarLayout) {
        val animator = springAnimator ?: ValueAnimator().apply {
            duration = SPRING_ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // Animated values are absolute, so the current springOffset is subtracted to turn
                // them into deltas; changes made meanwhile by other paths are not added twice.
                applySpringOffset(coordinatorLayout, appBarLayout, value - springOffset, true)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also runs when the spring is cancelled; the settle waits settleDelayMs
                    // before moving.
                    startSettleIfNeeded(coordinatorLayout, appBarLayout, settleDelayMs)
                }
            })
        }
        springAnimator = animator
        if (animator.isRunning) {
            // This cancel fires the end listener above, which may schedule a settle before the
            // spring restarts.
            animator.cancel()
        }

        // Restarts from 0, so the first frame pulls any existing springOffset back towards 0;
        // maxSpringOffset can stop the pull short of springRange.
        animator.setIntValues(0, springRange)
        animator.start()
    }

    /**
     * 启动 Settle 动画，将 springOffset 平滑回弹到 0
     *
     * @param delayMillis 动画开始前的延迟时间（毫秒）
     */
    fun startSettleAnimation(coordinatorLayout: CoordinatorLayout, appBarLayout: AppBarLayout, delayMillis: Long) {
        val animator = settleAnimator ?: ValueAnimator().apply {
            duration = SPRING_ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // Same delta conversion as the spring; onSpringEnd comes from applySpringOffset
                // when the value reaches 0, since this animator has no end listener.
                applySpringOffset(coordinatorLayout, appBarLayout, value - springOffset, true)
            }
        }
        settleAnimator = animator
        if (animator.isRunning) {
            animator.cancel()
        }

        animator.startDelay = delayMillis
        // Starts from springOffset as it is now, not from when the delay began.
        animator.setIntValues(springOffset, 0)
        animator.start()
    }

    /**
     * 根据 springOffset 状态决定是否启动 Settle 回弹动画
     *
     * @param delayMillis 动画开始前的延迟时间（毫秒）
     */
    fun startSettleIfNeeded(coordinatorLayout: CoordinatorLayout, appBarLayout: AppBarLayout, delayMillis: Long = 0){
        val offset = springOffset
        if (offset > 0) {
            // Fired before the animation, even when it waits on a delay.
            callback?.onSettleStart(offset)
            startSettleAnimation(coordinatorLayout, appBarLayout, delayMillis)
        }
    }

    /**
     * 通过反射清除父类中私有字段 lastNestedScrollingChildRef 的值
     */
    private fun clearLastNestedScrollingChildRef() {
        // 使用反射获取父类中的私有字段
        val lastNestedScrollingChildRef = getLastNestedScrollingChildRef()
        if (lastNestedScrollingChildRef != null) {
            // 检查字段值，如果已经被清除，则没必要再次清除
            try {
                // Read and written on this instance, since the field belongs to an ancestor class
                // of this behavior.
                if (lastNestedScrollingChildRef.get(this) != null) {
                    lastNestedScrollingChildRef.set(this, null)
                }
            } catch (e: Exception) {
                // 忽略反射异常
            }
        }
    }

    /**
     * 通过反射获取父类的父类中的 lastNestedScrollingChildRef 字段
     *
     * @return lastNestedScrollingChildRef 字段，获取失败时返回 null
     */
    private fun getLastNestedScrollingChildRef(): Field?{
        try {
            // Two levels up from this class; any lookup failure is swallowed and yields null, so
            // clearing then does nothing.
            val baseBehaviorClass = AppBarLayoutSpringBehavior::class.java.superclass.superclass
            if (baseBehaviorClass != null) {
                // The lookup runs again on every ACTION_DOWN; nothing is cached.
                val field = baseBehaviorClass.getDeclaredField("lastNestedScrollingChildRef")
                field.isAccessible = true
                return field
            }
        }catch (e: Exception){
        }
        return null
    }

    /**
     * 停止 Scroller
     */
    private fun stopOverScroller(){
        // forceFinished ends any scroller animation at once; a null scroller is skipped.
        scroller?.forceFinished(true)
    }

    companion object {
        /** Spring 动画时长（毫秒） */
        private const val SPRING_ANIM_DURATION = 300L
        /**
         * Default dragDivisor; settleDelayMs defaults to the same 300 ms as the animation
         * duration.
         */
        private const val DRAG_DIVISOR = 3
    }
}
