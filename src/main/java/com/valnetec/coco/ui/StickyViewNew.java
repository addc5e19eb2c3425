/*
 * Scrolls the whole container vertically between 0 and the header's full height, so the header can
 * slide out while the second child keeps the container's size. onSizeChanged derives the scroll
 * limit from the header. onInterceptTouchEvent takes a vertical drag only when the offset can
 * still move in that direction. onTouchEvent then follows the finger and, on release, starts an
 * OverScroller fling that computeScroll replays frame by frame. scrollTo clamps every one of these
 * paths to 0..maxScrollY.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.valnetec.coco.R;

public class StickyViewNew extends LinearLayout {
    private int lastTouchY;
    private int lastTouchX;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OverScroller scroller;
    /**
     * Upper scroll bound in pixels: the header's height plus its vertical margins, or 0 when the
     * header is GONE. It stays 0 until the first onSizeChanged.
     */
    private int maxScrollY;
    /**
     * True once the gesture has passed the touch slop vertically in a direction the scroll can
     * still go. Returning it from onInterceptTouchEvent moves the gesture to onTouchEvent.
     */
    private boolean isDragging = false;
    private int touchSlop;
    private View contentView;
    private View headerView;

    public StickyViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StickyViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        scroller = new OverScroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // touchSlop is the distance a move must exceed before it counts as a drag; the fling
        // limits are in pixels per second.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up by id, and headerView is dereferenced in onSizeChanged, so the
        // inflated layout must contain it.
        headerView = findViewById(R.id.sticky_layout_header_view);
        contentView = findViewById(R.id.sticky_layout_content_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //第二个子View的大小固定为父容器的大小
        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The container takes only the second child's size, so the header's height does not add to
        // the measured height.
        setMeasuredDimension(getChildAt(1).getMeasuredWidth(), getChildAt(1).getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        if (headerView.getVisibility() == GONE) {
            maxScrollY = 0;
        } else {
            // Example: topMargin 8, measured height 200 and bottomMargin 0 give maxScrollY 208.
            maxScrollY = params.topMargin + headerView.getMeasuredHeight() + params.bottomMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Ancestors are told not to intercept from the start of each gesture, so a
                // scrolling parent cannot take the drag before this view decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = (int) event.getY();
                lastTouchX = (int) event.getX();
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // dy is measured from the ACTION_DOWN point because lastTouchY is not updated on
                // moves here, so the slop check sees the total vertical travel.
                int dy = (int) event.getY() - lastTouchY;
                int newX = (int) event.getX();
                //以横向滑动为主时不拦截
                if (Math.abs(newX - lastTouchX) * .5f > Math.abs(dy)) {
                    // Horizontal wins when horizontal travel is more than twice the vertical: dx
                    // 30 and dy 10 give 15 > 10, so the event stays with the children. Only
                    // lastTouchX advances.
                    lastTouchX = newX;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                // Finger moving up past the slop while the header is not fully hidden starts a
                // drag. The event is recorded so the release velocity includes it.
                if (getScrollY() < maxScrollY && dy < -touchSlop) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    isDragging = true;
                }
                // Finger moving down past the slop while scrolled starts a drag the other way. At
                // 0 or maxScrollY, only the direction that can still move is taken.
                if (getScrollY() > 0 && dy > touchSlop) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    isDragging = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                break;
            }
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created lazily and dropped on UP or CANCEL, so each gesture measures its
        // own velocity.
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops a running fling so the finger takes over at the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = (int) event.getY();
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int newY = (int) event.getY();
                // After an intercept, lastTouchY is still the ACTION_DOWN point, so the first step
                // includes the slop distance.
                int dy = newY - lastTouchY;
                lastTouchY = newY;
                // Finger up gives a negative dy and a larger scrollY, clamped by scrollTo. With
                // maxScrollY 208 at offset 200, dy -20 asks for 220 and lands on 208.
                scrollBy(0, -dy);
                break;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Only 30% of the release speed is used, with the sign flipped to match scroll
                    // direction: a finger velocity of -2000 px/s flings at 600 toward maxScrollY.
                    fling((int) (-velocityY * .3f));
                }
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            }
        }
        return false;
    }

    private void fling(int velocityY) {
        // Y is bounded to 0..maxScrollY and X is pinned at 0. Posting an animation frame makes
        // computeScroll advance the fling.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        postInvalidateOnAnimation();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        // Unchanged offsets, such as repeated drags past a limit, skip the scroll callbacks and
        // redraw.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false when the fling ends, which stops the invalidate chain.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling lets ensureVelocityTracker obtain a fresh tracker instead of reusing the
            // recycled one.
            velocityTracker = null;
        }
    }
}
