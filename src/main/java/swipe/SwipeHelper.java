/*
 * Lets a host view be dragged to the right and dismissed. Touch events decide whether the host
 * takes over the gesture, and the host's own horizontal scroll, from 0 down to minus its width,
 * holds the offset. A Scroller then settles that offset back to 0 or out to minus the width. The
 * code relies on the host forwarding its touch, scroll, draw and size callbacks here. While the
 * host is offset, a target view from the listener is drawn in the uncovered strip under a fading
 * scrim and an edge shadow. After a settle that ends fully out, onSwipeReset is posted.
 */
package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SwipeHelper {

    /**
     * Quintic ease-out, f(t) = (t-1)^5 + 1, so f(0)=0 and f(1)=1. Since f(0.5)=0.96875, most of
     * the distance is covered early and the end slows down.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    /**
     * These sizes are in dp and are multiplied by screen density in the constructor. At density 2
     * this gives a fling threshold of 800 px/s, a minimum swipe of 50 px and a settle slop of 4
     * px.
     */
    private static final int DEFAULT_FLING_VELOCITY = 400;
    private static final int DEFAULT_SWIPE_MIN_DISTANCE = 25;
    private static final int DEFAULT_SWIPE_THRESHOLD_VELOCITY = 2;
    private static final int DEFAULT_SCRIM_COLOR = 0x14000000;
    private static final int DEFAULT_SHADOW_START_COLOR = 0x33111111;
    private static final int DEFAULT_SHADOW_END_COLOR = 0x00000000;
    private static final int DEFAULT_SETTLE_DURATION = 450;
    private static final int MAX_SETTLE_DURATION = 600;

    /**
     * Because the gradient runs right to left, the start colour sits against the content edge and
     * fades out leftward.
     */
    public int[] shadowColors = new int[]{DEFAULT_SHADOW_START_COLOR, DEFAULT_SHADOW_END_COLOR};

    public GradientDrawable shadowDrawable;
    public Drawable scrimDrawable;

    public View shadowView;
    public Handler handler;
    public Scroller scroller;
    public View host;
    public SwipeListener listener;
    public View touchedView;
    public VelocityTracker velocityTracker;

    /**
     * Per-gesture flags: isRejected makes interception refuse the rest of the gesture, isDragging
     * makes it claim the gesture, and up or cancel clears both.
     */
    public boolean isRejected = false;
    public boolean isDragging = false;
    public boolean shouldFinish = false;
    /**
     * Left by the last view checked in dispatchSwipe, and read by the recursion in place of return
     * values. canScrollInside marks a child that scrolls horizontally itself; nestedScrollResult
     * is whether that child allowed the swipe.
     */
    public boolean canScrollInside = false;
    public boolean nestedScrollResult = false;

    public int scrollState = SCROLL_STATE_IDLE;
    public int touchSlop;
    public int shadowWidth;
    public int minFlingVelocity;
    /**
     * Scroll x of the view being checked in dispatchSwipe; a positive value blocks the swipe.
     */
    public int accumulatedScroll;
    public int maxFlingVelocity;
    public int minDistance;
    public int slopThreshold;
    /**
     * Uncovered share of the host width, 0 at rest and 1 fully out; it drives the scrim and shadow
     * alpha.
     */
    public float swipeProgress;
    /**
     * downX and downY mark where the gesture began, for the slop tests and the settle distance;
     * lastX is the last x already applied to the scroll.
     */
    public float lastX;
    public float downX;
    public float downY;

    public SwipeHelper(View host, SwipeListener listener) {
        this.host = host;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());

        Context context = host.getContext();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = (int) (density * DEFAULT_FLING_VELOCITY);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minDistance = (int) (density * DEFAULT_SWIPE_MIN_DISTANCE);
        slopThreshold = (int) (density * DEFAULT_SWIPE_THRESHOLD_VELOCITY);
        scroller = new Scroller(context, SCROLL_INTERPOLATOR);
        shadowWidth = minDistance;
        shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, shadowColors);
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        scrimDrawable = new ColorDrawable(DEFAULT_SCRIM_COLOR);

    }

    public final int computeDuration(int moveDistance) {
        float averageDuration;
        // Holds the full measured width.
        float halfWidth = host.getMeasuredWidth();
        if (halfWidth > 0) {
            // The result is (|distance|/width + 1) * 225 ms, capped at 600. With width 1000, a
            // distance of 500 gives 337 ms and a full 1000 gives 450 ms.
            averageDuration = Math.abs(moveDistance) / halfWidth + 1;
            averageDuration = Math.min(averageDuration * DEFAULT_SETTLE_DURATION / 2,
                    MAX_SETTLE_DURATION);
        } else {
            // Before the host has been measured, 450 ms is used.
            averageDuration = DEFAULT_SETTLE_DURATION;
        }
        return (int) averageDuration;
    }

    // Walks the views under the touch point and tells whether none of them takes the horizontal scroll
    public final boolean dispatchSwipe(View child, boolean checkV, int dx, int dy) {
        // Each call, including each recursive one, starts from zero, so the sum only ever holds
        // the scroll of the view now being checked.
        if (accumulatedScroll != 0) {
            accumulatedScroll = 0;
        }

        // checkV is false only in the top-level call, so the host's own scroll, which is the swipe
        // offset, never counts as blocking.
        if (checkV) {
            touchedView = child;
            // A NestedScrollable decides alone and its children are not visited: true lets the
            // swipe go ahead, false blocks it.
            if (child instanceof NestedScrollable) {
                canScrollInside = true;
                nestedScrollResult = ((NestedScrollable) child).canScroll();
                return nestedScrollResult;
            } else if (child.canScrollHorizontally(-1)) {
                canScrollInside = true;
                nestedScrollResult = false;
                return false;
            }
            canScrollInside = false;
            accumulatedScroll += child.getScrollX();
            if (accumulatedScroll > 0) {
                return false;
            }
        }

        if (child instanceof ViewGroup) {
            ViewGroup child1 = (ViewGroup) child;
            int scrollX = child.getScrollX();
            int scrollY = child.getScrollY();
            dx += scrollX;
            dy += scrollY;
            int count = child1.getChildCount();

            // Children are walked last to first, which is topmost first. Every child under the
            // point is checked, with the point moved into that child's coordinates, and the first
            // child that reports a blocker ends the walk with false.
            for (int i = count - 1; i >= 0; i--) {
                View child2 = child1.getChildAt(i);
                Rect rect = new Rect();
                child2.getHitRect(rect);
                if (rect.contains(dx, dy)) {
                    dispatchSwipe(child2, true, dx - child2.getLeft(), dy - child2.getTop());
                    if (canScrollInside && !nestedScrollResult) {
                        return false;
                    }
                    if (accumulatedScroll > 0) {
                        return false;
                    }
                }
            }
            return true;
        }

        // A leaf allows the swipe only when checkV is true and it is not scrolled right, so a host
        // that is not a group always refuses.
        return checkV && accumulatedScroll <= 0;
    }

    public final void remeasureView(int w, int h) {
        // Only a GONE target is measured and laid out here, at the host's size, because layout
        // skips it but drawShadow still draws it. The work is repeated only when the size changes.
        if (shadowView != null && shadowView.getVisibility() == View.GONE) {
            int measureSpecW = View.MeasureSpec.makeMeasureSpec(
                    w, View.MeasureSpec.EXACTLY);
            int measureSpecH = View.MeasureSpec.makeMeasureSpec(
                    h, View.MeasureSpec.EXACTLY);
            if (w != shadowView.getMeasuredWidth()
                    || h != shadowView.getMeasuredHeight()) {
                shadowView.measure(measureSpecW, measureSpecH);
                shadowView.layout(0, 0, w, h);
                shadowView.invalidate();
            }
        }
    }

    public void computeScroll() {
        // While the Scroller runs, the host follows it each frame. Once it is done, a SETTLING
        // state ends through resetScroll.
        if (scroller.computeScrollOffset()) {
            host.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            host.postInvalidate();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            resetScroll();
        }
    }

    public void onDraw(Canvas canvas) {
        drawShadow(canvas);
    }

    public final void drawShadow(Canvas canvas) {
        int i = host.getScrollX();
        // Drawing happens only while the host's content is moved right, that is, at negative
        // scroll.
        if (i < 0) {
            // With width 1000 and scroll -250, progress is 0.25 and alpha is 191.
            int alpha = (int) (255 * (1 - swipeProgress));
            int height = host.getMeasuredHeight();
            canvas.save();
            // The translate places the target's origin at the visible left edge, and the clip
            // keeps drawing inside the uncovered strip of width -i.
            canvas.translate(i, 0);
            canvas.clipRect(0, 0, -i, height);
            // draw shadowed area
            if (shadowView != null) {
                shadowView.draw(canvas);
            }
            scrimDrawable.setAlpha(alpha);
            scrimDrawable.setBounds(0, 0, -i, height);
            scrimDrawable.draw(canvas);
            canvas.restore();

            // shadow strip left of the content
            shadowDrawable.setAlpha(alpha);
            // Drawn after restore, in the host's coordinates, as a strip directly left of the
            // content edge at x 0.
            shadowDrawable.setBounds(-shadowWidth, 0, 0, height);
            shadowDrawable.draw(canvas);
        }
    }

    public final void cancelEvent() {
        // touchedView is the last view dispatchSwipe checked; the cancel stops it from acting on a
        // gesture the host has claimed.
        if (touchedView != null) {
            MotionEvent cancelEvent =
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0.f, 0.f, 0);
            touchedView.dispatchTouchEvent(cancelEvent);
        }
    }

    public final void findTarget() {
        shouldFinish = false;
        if (listener != null) {
            shadowView = listener.findTargetView(host);
        }
        // A null target, or the host itself, is discarded, so nothing is drawn behind the content.
        if (shadowView != null && shadowView != host) {
            remeasureView(host.getMeasuredWidth(), host.getMeasuredHeight());
        } else {
            shadowView = null;
        }
    }

    public final void scrollByDelta(int delta) {
        if (delta != 0) {
            host.scrollBy(delta, 0);
        }
        host.invalidate();
    }

    public final void finishSwipe(float mEndX, int velocityX, boolean hadReset) {
        touchedView = null;
        isDragging = false;
        isRejected = false;
        settle(mEndX, velocityX, hadReset);
    }

    public static SwipeListener getListener(SwipeHelper helper) {
        return helper.listener;
    }

    public final void resetScroll() {
        scrollState = SCROLL_STATE_IDLE;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // onSwipeReset follows only a settle that chose to finish, and posting runs it after the
        // current call returns.
        if (shouldFinish) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getListener(SwipeHelper.this) != null) {
                        getListener(SwipeHelper.this).onSwipeReset();
                    }
                }
            });
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isDragging = false;
            isRejected = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            return false;
        }

        // Once decided, later events of the gesture repeat the decision without testing again.
        if (action != MotionEvent.ACTION_DOWN) {
            if (isDragging) {
                return true;
            }
            if (isRejected) {
                return false;
            }
        }

        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                // A down during a settle can catch the host mid-flight. If more than slopThreshold
                // remains, the animation stops and dragging resumes from the current offset;
                // otherwise the settle is cut short and the event is not intercepted.
                if (scrollState == SCROLL_STATE_SETTLING) {
                    scroller.computeScrollOffset();
                    if (Math.abs(scroller.getFinalX() - scroller.getCurrX()) > slopThreshold) {
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        isDragging = true;
                        scrollState = SCROLL_STATE_DRAGGING;
                    } else {
                        resetScroll();
                        return false;
                    }
                } else {
                    isDragging = false;
                }
                isRejected = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                float dx = x - downX;
                float absDx = Math.abs(dx);
                float dy = y - downY;
                float absDy = Math.abs(dy);
                // Only rightward movement can start a swipe; leftward movement rejects the
                // gesture, and a dx of 0 waits for the next event.
                if (dx > 0) {
                    if (dispatchSwipe(host, false, (int) x, (int) y)) {
                        // Horizontal movement must pass the touch slop and dominate: dx 40 with dy
                        // 25 drags (30 > 25), while dy 35 does not and rejects once dy passes the
                        // slop.
                        if (absDx > touchSlop && absDx * 0.75f > absDy) {
                            findTarget();
                            isDragging = true;
                            scrollState = SCROLL_STATE_DRAGGING;
                        } else if (absDy > touchSlop) {
                            isRejected = true;
                        }
                    } else {
                        isRejected = true;
                    }
                } else if (dx < 0) {
                    isRejected = true;
                }
                break;
        }
        // Reached once per drag, on the event that starts it, since later events return early
        // above.
        if (isDragging) {
            cancelEvent();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        return isDragging;
    }

    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Scroll -300 on a width of 1000 gives 0.3.
        swipeProgress = (float) Math.abs(x) / host.getMeasuredWidth();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        remeasureView(w, h);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A down that starts on a screen edge is left unhandled.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    float dx = x - downX;
                    float absDx = Math.abs(dx);
                    float dy = y - downY;
                    float absDy = Math.abs(dy);
                    if (dx > 0 && absDx > touchSlop && absDx * 0.75f > absDy) {
                        // Setting lastX here makes the first delta 0, so the content does not jump
                        // by the slop distance.
                        lastX = x;
                        isDragging = true;
                        scrollState = SCROLL_STATE_DRAGGING;
                        findTarget();
                    }
                }
                if (isDragging) {
                    float dx = lastX - x;
                    lastX = x;
                    float scrollX = host.getScrollX() + dx;
                    float minScrollX = -host.getMeasuredWidth();
                    // The delta is clamped so the scroll stays between minus the width and 0. At
                    // width 1000 and scroll -980, a 50 px move would reach -1030, so it is cut to
                    // -20.
                    if (scrollX > 0) {
                        dx = 0 - host.getScrollX();
                    } else if (scrollX < minScrollX) {
                        dx = minScrollX - host.getScrollX();
                    }

                    scrollByDelta((int) dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    float dx = x - downX;
                    // Velocity is in pixels per second, capped at the system maximum; positive
                    // means rightward.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    finishSwipe(dx, velocity, false);
                }
                break;
            // A cancel passes hasReset true, so the host always returns to 0.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    float dx = x - downX;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    finishSwipe(dx, velocity, true);
                }
                break;
        }
        // Every event is consumed, even when no drag starts.
        return true;
    }

    public final void settle(float dx, int velocityX, boolean hasReset) {
        // A fling, meaning a move beyond minDistance at a speed beyond minFlingVelocity, finishes
        // when rightward and resets when leftward; otherwise the host finishes only past half its
        // width. At density 2 and width 1000, a 300 px move at 1500 px/s finishes, and at 500 px/s
        // it resets.
        boolean reset = hasReset ||
                (Math.abs(dx) > minDistance
                        && Math.abs(velocityX) > minFlingVelocity
                        ? velocityX < 0 : Math.abs(host.getScrollX()) <= host.getMeasuredWidth() / 2);
        shouldFinish = !reset;
        int scrollX = host.getScrollX();
        int finishX = reset ? 0 : -host.getMeasuredWidth();
        // A running animation is left alone, though shouldFinish has already been updated.
        if (!scroller.isFinished()) {
            return;
        }
        int deltaX = finishX - scrollX;
        int duration = computeDuration(deltaX);
        scrollState = SCROLL_STATE_SETTLING;
        scroller.startScroll(scrollX, 0, deltaX, 0, duration);
        // The invalidate starts the frames in which computeScroll drives the Scroller.
        host.invalidate();
    }

    /**
     * findTargetView supplies the view drawn in the uncovered strip; onSwipeReset is posted after
     * a settle that leaves the host fully out.
     */
    public interface SwipeListener {
        View findTargetView(View owner);

        void onSwipeReset();
    }

    /**
     * Returning false makes dispatchSwipe refuse the swipe; returning true lets it proceed without
     * visiting this view's children.
     */
    public interface NestedScrollable {
        boolean canScroll();
    }
}
