/*
 * Stacks three children vertically and scrolls the whole view by up to scrollRange pixels, so the
 * first child slides partly out of sight while the third fills the rest. readAttributes loads the
 * heights and range from XML, and onMeasure and onLayout size and place the children from them.
 * onInterceptTouchEvent takes a vertical drag only while scrolling that way is still possible.
 * onTouchEvent then moves the content and, on release, starts an OverScroller fling that
 * computeScroll steps frame by frame. Every position passes through the clamping scrollTo, which
 * reports the scrolled ratio and remaining range to visibleHeightListener.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.valnetec.coco.R;

import unnamed.ZoomStepListener;

public class CustomStickyView extends LinearLayout
{

    private int firstChildHeight; //第一个子布局的高度

    private int secondChildHeight; //第二个子布局的高度

    /**
     * How far the view scrolls; at scrollY equal to this value the first child has moved up by
     * this many pixels and scrolling stops.
     */
    private int scrollRange; // 滑动的距离范围

    private OverScroller scroller; //滑动的帮助类实例

    /**
     * Y of the last handled touch point; onInterceptTouchEvent sets it only on ACTION_DOWN, while
     * onTouchEvent updates it on every move.
     */
    private int lastY;

    /**
     * Set once a drag passes touchSlop in a direction that can still scroll; it is the value
     * onInterceptTouchEvent returns.
     */
    private boolean isDragging = false;

    private int maxFlingVelocity;

    private int minFlingVelocity;

    /**
     * Created lazily by ensureVelocityTracker and recycled on release or cancel; interception and
     * touch handling share it, so the fling speed includes moves seen before interception.
     */
    private VelocityTracker velocityTracker;

    private int touchSlop;

    /**
     * X recorded on ACTION_DOWN and on horizontal moves, used only to tell horizontal drags from
     * vertical ones.
     */
    private int lastX;

    private ZoomStepListener visibleHeightListener; // 滑动时回调已滑动比例和剩余可见高度

    public void setOnViewVisibleHeightPerListener(ZoomStepListener onViewVisibleHeightPerListener)
    {
        this.visibleHeightListener = onViewVisibleHeightPerListener;
    }

    public CustomStickyView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public CustomStickyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取xml属性
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        // 读取xml布局文件中的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollView);

        // getDimension converts to pixels and the int cast truncates; absent entries give 0.
        scrollRange = (int) a.getDimension(0, 0); // 第一个为可滑动的距离

        firstChildHeight = (int) a.getDimension(1, 0); // 第二个参数为第一个子布局的高度

        secondChildHeight = (int) a.getDimension(2, 0); // 第三个为第二个子布局的高度

        a.recycle();


        scroller = new OverScroller(context);// scroller为一个scroller 帮助对象

        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();//最大滑动速度

        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();//最小滑动速度

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//等同于TouchSlop,滑动距离大于该值时，才会引发滑动事件
    }


    // 测量自身高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        //父布局给出的高度
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured at fixed sizes, so the view expects at least three children and
        // ignores their own height layout params.
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(firstChildHeight, MeasureSpec.EXACTLY)); // 头部按xml中给定的高度精确测量

        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(secondChildHeight, MeasureSpec.EXACTLY)); // 能测量出第二个子布局的高度

        // The third child gets the parent's height minus what stays visible at full scroll.
        // Example: height 1000, first 300, range 200, second 100 gives 1000 - (100 + 100) = 800,
        // so at scrollY 200 the second and third children exactly fill the view.
        getChildAt(2).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - (firstChildHeight - scrollRange + secondChildHeight), MeasureSpec.EXACTLY)); // 能测量出最后一个子控件（补满整个父布局）

        // The measured height is the sum of all three, taller than the parent by scrollRange in
        // the example above, which is the room scrolling uses.
        setMeasuredDimension(getChildAt(2).getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight() + getChildAt(2).getMeasuredHeight()); // 总高度为三个子布局高度之和
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // LinearLayout places the children first; the calls below then move them to fixed stacked
        // positions starting at this view's top edge.
        super.onLayout(changed, l, t, r, b);


        getChildAt(0).layout(0, 0, getMeasuredWidth(), firstChildHeight);//（LEFT,TOP,RIGHT,BOTTOM）
        getChildAt(1).layout(0, firstChildHeight, getMeasuredWidth(), firstChildHeight + secondChildHeight);//（LEFT,TOP,RIGHT,BOTTOM）
        getChildAt(2).layout(0, firstChildHeight + secondChildHeight, getMeasuredWidth(),//（LEFT,TOP,RIGHT,BOTTOM）
                firstChildHeight + secondChildHeight + getChildAt(2).getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean shouldIntercept = false;


        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);  // 请求父ViewGroup 不拦截事件
                lastY = (int) event.getY();
                lastX = (int) event.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int cury = (int) event.getY();
                int curx = (int) event.getX();
                // lastY is not updated on moves here, so diffy is the total vertical travel since
                // ACTION_DOWN.
                int diffy = cury - lastY;
                // A move counts as horizontal when half the horizontal distance exceeds the
                // vertical one, e.g. dx 40 and dy 15 gives 20 > 15; such gestures are not
                // intercepted, and the parent is still kept from intercepting them.
                if (Math.abs(curx - lastX) * 0.5f > Math.abs(diffy))
                {
                    lastX = curx;
                    getParent().requestDisallowInterceptTouchEvent(true);// 请求父ViewGroup 不拦截事件
                    return shouldIntercept;
                }
                // Both checks feed the event to the velocity tracker, so a fling after
                // interception includes this move.
                if (getScrollY() < scrollRange && diffy < -touchSlop)// 上滑且头部未完全收起时拦截
                {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    isDragging = true;
                }

                // A downward drag past touchSlop is taken only while the view is scrolled, that
                // is, scrollY is above 0.
                if (getScrollY() > 0 && diffy > touchSlop)
                {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    isDragging = true;
                }

                break;
            default:
                break;
        }
        shouldIntercept = isDragging;
        return shouldIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int cury = 0;
        int diffy = 0;
        int velocityY = 0;
        // Every event, including ACTION_DOWN, goes into the tracker, so ACTION_UP can compute
        // velocity from the whole gesture.
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling, so the finger takes over from the current
                // position.
                if (!scroller.isFinished())
                {
                    scroller.abortAnimation();
                }
                lastY = (int) event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                cury = (int) event.getY();
                diffy = cury - lastY;
                lastY = cury;
                // A finger moving down (positive diffy) scrolls back toward 0; scrollBy goes
                // through the clamping scrollTo, so the position stays within 0..scrollRange.
                scrollBy(0, -diffy);
                if (visibleHeightListener != null)
                {
                    visibleHeightListener.onZoomStep(getScrollY() * 1.0f / scrollRange, scrollRange

                            - getScrollY());
                }


                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                if (!scroller.isFinished())
                {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at maxFlingVelocity; a release slower than
                // minFlingVelocity ends without a fling.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity)
                {
                    // The sign flips because scrollY grows as the finger moves up, and the speed
                    // is cut to 30 percent; e.g. -2000 px/s upward gives a fling of 600.
                    fling((int) (-velocityY * 0.3f));
                }
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts an OverScroller fling from the current scrollY, bounded to 0..scrollRange vertically
     * and fixed at 0 horizontally; computeScroll applies its frames.
     */
    private void fling(int velocityY)
    {
        //y是ScrollY的初始位置，range是滑动的距离
        scroller.fling(0, getScrollY(), 0, velocityY, 0,

                0, 0, scrollRange);
        // Requests a frame so computeScroll runs and starts stepping the fling.
        postInvalidateOnAnimation();
    }

    @Override
    public void scrollTo(int x, int y)
    {
        // Clamps every scroll, whether from drags, flings or other callers, to 0..scrollRange;
        // e.g. 250 with range 200 becomes 200.
        if (y < 0)
        {
            y = 0;
        }

        if (y > scrollRange)
        {
            y = scrollRange;
        }
        // super is skipped when the position is unchanged, but the listener below is still
        // notified.
        if (y != getScrollY())
        {
            super.scrollTo(x, y);
        }

        if (visibleHeightListener != null)
        {
            // The ratio runs from 0 at rest to 1 when fully scrolled, paired with the pixels still
            // left; range 200 and scrollY 50 give 0.25 and 150.
            visibleHeightListener.onZoomStep(getScrollY() * 1.0f / scrollRange, scrollRange -

                    getScrollY());
        }
    }

    @Override
    public void computeScroll()
    {
        // computeScrollOffset returns false once the fling ends, which stops the loop; while it
        // runs, each frame applies the scroller's Y and invalidates to get the next frame.
        if (scroller.computeScrollOffset())
        {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private void ensureVelocityTracker()
    {
        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Recycling hands the tracker back to the pool; the field is nulled so ensureVelocityTracker
     * obtains a fresh one for the next gesture.
     */
    private void releaseVelocityTracker()
    {
        if (velocityTracker != null)
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }

    }

}
