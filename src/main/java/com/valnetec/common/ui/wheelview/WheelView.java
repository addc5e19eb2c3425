/*
 * Shows a window of five equal rows centred on the selected item and rebuilds them from the
 * adapter whenever the selection or adapter changes. Row views are recycled between rebuilds.
 * Vertical drags become one-item steps through setCurrentItem, which notifies selection listeners.
 * Scroll listeners hear when a drag starts and ends.
 */
package com.valnetec.common.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelDataAdapter;
import unnamed.WheelItemSelectedListener;
import unnamed.WheelScrollListener;

/**
 * A vertical picker: shows the current item in the middle of a few rows and moves one item per
 * row height dragged. Item rows come from a {@link WheelDataAdapter}; rows before the first and
 * after the last item are its empty rows.
 */
public class WheelView extends LinearLayout {

    /**
     * Rows on show at once. Child VISIBLE_ITEMS / 2, which is 2, is the current item, with two
     * rows on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelDataAdapter adapter;
    /**
     * -1 means nothing is chosen yet. getCurrentItem reads it as 0, but setCurrentItem(0) from
     * here still counts as a change and notifies.
     */
    private int currentItem = -1;
    private final List<WheelItemSelectedListener> selectedListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Filled only by invalidateWheel from each old child's emptyRows flag, so the adapter's item
     * call is only handed views that were item rows, and its empty call only views that were empty
     * rows.
     */
    private final List<View> recycledItems = new ArrayList<>();
    private final List<View> recycledEmpty = new ArrayList<>();
    /** For each row on show: true when it is an empty row. */
    private final List<Boolean> emptyRows = new ArrayList<>();
    private float lastY;
    /**
     * Drag distance not yet turned into item steps. It is carried between move events.
     */
    private float dragged;
    private boolean scrolling;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelDataAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Keeps the selection in range for the new adapter without telling listeners. With no
        // items it drops back to -1.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        invalidateWheel(true);
    }

    public WheelDataAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    /**
     * Moves to the item (clamped to the adapter's range); listeners hear of it when it changes.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        currentItem = index;
        invalidateWheel(false);
        // The rows are rebuilt first, so child 2 is the new centre row. The listener list is
        // copied so a listener may add or remove listeners while being told.
        View itemView = getChildCount() > VISIBLE_ITEMS / 2 ? getChildAt(VISIBLE_ITEMS / 2) : null;
        for (WheelItemSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onItemSelected(this, index, itemView);
        }
    }

    public void addItemSelectedListener(WheelItemSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeItemSelectedListener(WheelItemSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public void addScrollListener(WheelScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeScrollListener(WheelScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setWheelBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Rebuilds the rows from the adapter; clearCaches drops the row views kept for reuse (the
     * adapter's rows changed shape).
     */
    public void invalidateWheel(boolean clearCaches) {
        // Relies on emptyRows holding one flag per child, which holds because rows are only added
        // in the loop below together with their flag.
        for (int i = 0; i < getChildCount(); i++) {
            (emptyRows.get(i) ? recycledEmpty : recycledItems).add(getChildAt(i));
        }
        removeAllViews();
        emptyRows.clear();
        if (clearCaches) {
            recycledItems.clear();
            recycledEmpty.clear();
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int center = getCurrentItem();
        // With 3 items and centre 0, i runs from -2 to 2: two empty rows, then items 0, 1 and 2.
        for (int i = center - VISIBLE_ITEMS / 2; i <= center + VISIBLE_ITEMS / 2; i++) {
            View row;
            if (i >= 0 && i < count) {
                row = adapter.getItemView(i, take(recycledItems), this);
                emptyRows.add(Boolean.FALSE);
                row.setAlpha(i == center ? 1f : 0.5f);
            } else {
                row = adapter.getEmptyView(take(recycledEmpty), this);
                emptyRows.add(Boolean.TRUE);
            }
            // Height 0 with weight 1 splits the height evenly among the rows.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private static View take(List<View> views) {
        return views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch goes to onTouchEvent here, so rows never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        // At least 1, because a row height of 0 would leave the loop below stepping forever.
        int rowHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                scrolling = true;
                for (WheelScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows earlier items.
                while (Math.abs(dragged) >= rowHeight) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * rowHeight;
                    setCurrentItem(getCurrentItem() + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finished is sent only after a down has sent started.
                if (scrolling) {
                    scrolling = false;
                    for (WheelScrollListener listener : new ArrayList<>(scrollListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
