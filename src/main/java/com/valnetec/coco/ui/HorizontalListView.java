/*
 * Shows adapter items in a row and scrolls them sideways, keeping as children only the items that
 * cover the view. Each layout pass takes the wanted scroll offset (from the Scroller or
 * pendingScrollX) and clamps it to 0..maxX. It then moves children pushed off either side into a
 * recycle queue, adds adapter views at both ends until the view is covered, and lays the children
 * out shifted by the change in offset. Gestures reach the scroller through handleFling and
 * handleDown, and a data change makes the next pass rebuild the children at the old offset.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalGestureListener;
import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewLayoutRunnable;

/**
 * A list that lays its items out side by side and scrolls horizontally (drag and fling). Only the
 * visible items are children; views scrolled out are reused. Children are adapter positions
 * leftViewIndex + 1 up to rightViewIndex - 1.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /** Scroll distance gathered by the gesture listener, applied at the next layout. */
    public int pendingScrollX;

    /**
     * Adapter position just left of the first child; -1 while the first item shows, which stops
     * fillListLeft.
     */
    private int leftViewIndex = -1;
    /**
     * Next adapter position to add on the right, one past the last child.
     */
    private int rightViewIndex = 0;
    /**
     * Scroll offset the children were last laid out at; pendingScrollX holds the wanted one.
     */
    private int currentX;
    /**
     * Largest scroll offset, unbounded until fillListRight has measured the last item.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * X at which positionItems places the first child.
     */
    private int displayOffset = 0;
    private boolean dataChanged = false;
    private Scroller scroller;
    private GestureDetector gesture;
    /**
     * Views taken off either side, handed back to the adapter as convert views.
     */
    private final Queue<View> recycled = new LinkedList<View>();
    private OnItemSelectedListener itemSelectedListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalListView(Context context) {
        this(context, null);
    }

    /**
     * Puts the scroll state back to the start and makes a new Scroller, which drops any running
     * fling; it leaves children and adapter alone.
     */
    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        pendingScrollX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), new HorizontalGestureListener(this));
    }

    /**
     * Static accessors that let other classes reach the private listeners and state.
     */
    public static OnItemClickListener getItemClickListener(HorizontalListView view) {
        return view.itemClickListener;
    }

    public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
        return view.itemSelectedListener;
    }

    public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
        return view.itemLongClickListener;
    }

    public static int getLeftViewIndex(HorizontalListView view) {
        return view.leftViewIndex;
    }

    public static void setDataChanged(HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    public static void resetList(HorizontalListView view) {
        view.reset();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Selection is not supported: getSelectedView returns null and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first keeps changes of the old adapter from reaching this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    private synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Scrolls so that x pixels of content are left of the view.
     */
    public synchronized void scrollTo(int x) {
        // Animates from the wanted offset rather than currentX, so a scroll under way is taken
        // over; onLayout reads the scroller's offsets.
        scroller.startScroll(pendingScrollX, 0, x - pendingScrollX, 0);
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        // Default params: as wide as the item wants, as tall as the list.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // preventRequestLayout true adds the child during layout without asking for another pass;
        // viewPos -1 appends, 0 puts it first.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // After a data change the list is rebuilt from position 0 and scrolled back: with currentX
        // 0, dx becomes minus the old offset, and fillListRight adds items until that offset plus
        // the width is covered.
        if (dataChanged) {
            int oldCurrentX = currentX;
            init();
            removeAllViewsInLayout();
            pendingScrollX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            pendingScrollX = scroller.getCurrX();
        }
        // Clamping stops the scroller at either end; the far end applies once maxX is known.
        if (pendingScrollX <= 0) {
            pendingScrollX = 0;
            scroller.forceFinished(true);
        }
        if (pendingScrollX >= maxX) {
            pendingScrollX = maxX;
            scroller.forceFinished(true);
        }
        // For example, currentX 100 and pendingScrollX 130 give dx -30, shifting every child 30 px
        // left. Removal runs before filling so freed views can be reused at the other end.
        int dx = currentX - pendingScrollX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = pendingScrollX;
        // While the scroller still runs, a HorizontalListViewLayoutRunnable is posted for the next
        // step.
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        // Edge is 0 with no children, so filling starts at the view's left. The right side fills
        // first, then the left from the first child's left edge.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Edges are in pre-shift coordinates, so dx is added before testing against the width.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // Once the last item is added, the content's end is known: width 300, currentX 0 and
            // five 100 px items give rightEdge 500 and maxX 200.
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = currentX + rightEdge - getWidth();
            }
            // Content narrower than the view cannot scroll.
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Each item added before the first child moves displayOffset left by its width, so the old
        // first child keeps its place.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose shifted right edge is at or left of 0 is dropped. Its width goes into
        // displayOffset so the next child keeps its place, and leftViewIndex moves onto the
        // dropped position.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // displayOffset takes the shift, then children are placed end to end from it, each
            // advanced by its measured width plus its right padding.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the gesture detector sees every event anyway, so drags
        // and flings work over clickable items.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    /**
     * A fling scrolls on with the velocity.
     */
    public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a swipe to the left (negative velocityX) must raise the
            // offset; the fling stays within 0..maxX, and onLayout reads its offsets.
            scroller.fling(pendingScrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    /**
     * A touch stops any fling.
     */
    public boolean handleDown(MotionEvent e) {
        // forceFinished stops the scroller where it is.
        scroller.forceFinished(true);
        return true;
    }
}
