/*
 * Runs pull-to-refresh over one content child. Touches are watched in onInterceptTouchEvent until
 * a downward drag passes the slop and canPull allows it; onTouchEvent then moves the content
 * through moveTo and decides on release. status goes INIT, PREPARE, LOADING, COMPLETE and back to
 * INIT, or from PREPARE straight back to INIT on a short pull. offset is shared by moveTo and
 * onLayout to place the header just above the content. Every UI handler is told each change
 * through a copy of the list.
 */
package com.valnetec.common.ui.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PullIndicator;
import unnamed.PullRefreshHandler;
import unnamed.PullRefreshHeaderView;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down (when the
 * handler allows it) slides both down; letting go past the header's height starts a refresh,
 * which the screen ends with {@link #refreshComplete()}. The header and any other UI handlers are
 * told each state.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * Only LOADING is visible outside, through isRefreshing.
     */
    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;

    private View headerView;
    private PullRefreshHandler ptrHandler;
    private final List<PullRefreshHeaderView> uiHandlers = new ArrayList<>();
    private final PullIndicator indicator = new PullIndicator();
    private byte status = STATUS_INIT;
    /**
     * Set on ACTION_DOWN; the pull distance is measured from it.
     */
    private float downY;
    /**
     * Content translation in pixels, never below 0.
     */
    private float offset;
    private boolean dragging;
    /**
     * How far the finger must move down before the pull takes the gesture.
     */
    private final int touchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the header above the content (a header already set is replaced). */
    public void setHeaderView(View header) {
        // A null header or the current one is ignored.
        if (header == null || header == headerView) {
            return;
        }
        // The old header is removed only if it is this frame's child.
        if (headerView != null && headerView.getParent() == this) {
            removeView(headerView);
        }
        headerView = header;
        // Added only when it has no parent, so a header already in this frame is not added twice.
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    /** A header that also follows the pull's states. */
    public void setPullHeader(View header) {
        setHeaderView(header);
        if (header instanceof PullRefreshHeaderView) {
            addUIHandler((PullRefreshHeaderView) header);
        }
    }

    public void addUIHandler(PullRefreshHeaderView handler) {
        // Null and duplicate handlers are ignored.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PullRefreshHandler handler) {
        this.ptrHandler = handler;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    /** Refreshes as if the user had pulled far enough. */
    public void autoRefresh() {
        // Ignored while loading; otherwise it starts from any state.
        if (status == STATUS_LOADING) {
            return;
        }
        status = STATUS_PREPARE;
        // Iterates a copy so a handler may add or remove handlers in its callback.
        for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
            handler.onRefreshPrepare(this);
        }
        // headerHeight is 0 before the header is laid out, so an early call leaves the content in
        // place; autoRefreshDelayed lets layout happen first.
        moveTo(headerHeight());
        startRefresh();
    }

    public void autoRefreshDelayed(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayMillis);
    }

    /** The screen has its data: the header slides away and the frame is at rest again. */
    public void refreshComplete() {
        // Does nothing unless a refresh is loading.
        if (status != STATUS_LOADING) {
            return;
        }
        // COMPLETE lasts only through the onRefreshComplete callbacks; the frame is back at INIT
        // before reset is called.
        status = STATUS_COMPLETE;
        for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
            handler.onRefreshComplete(this);
        }
        moveTo(0);
        status = STATUS_INIT;
        for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
            handler.reset(this);
        }
    }

    private void startRefresh() {
        status = STATUS_LOADING;
        // UI handlers are told first and the PullRefreshHandler last.
        for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
            handler.onRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the content, out of sight until the content moves down. It is
        // moved by its top, which the headers read to tell how far in they are pulled.
        if (headerView != null) {
            // FrameLayout puts the header at top 0; this shifts it to offset minus its height, for
            // example height 120 and offset 60 give top -60.
            headerView.offsetTopAndBottom((int) offset - headerHeight() - headerView.getTop());
        }
    }

    private View content() {
        // The first child that is not the header is the content; any other children are ignored.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getHeight();
    }

    private void moveTo(float y) {
        // An upward drag gives a negative y, which is clamped to 0.
        offset = Math.max(0, y);
        View content = content();
        if (content != null) {
            // Translation moves the content without changing its layout.
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.offsetTopAndBottom((int) offset - headerHeight() - headerView.getTop());
        }
        for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
            handler.onPositionChange(this, dragging, status, indicator);
        }
    }

    private boolean canPull() {
        View content = content();
        // No pull while loading or without content; with no handler the pull is always allowed.
        return status != STATUS_LOADING && content != null
                && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, content, headerView));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is never intercepted, so children still get taps.
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts: with a 16 px slop, 20 px down takes the gesture and
                // 20 px up does not.
                if (!dragging && event.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    status = STATUS_PREPARE;
                    for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
                        handler.onRefreshPrepare(this);
                    }
                }
                // Returning true takes the rest of the gesture away from the child.
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a pull the touch is handled as by a plain FrameLayout.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel: the pull resists.
                moveTo((event.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 120 px header the finger must travel 240 px; a header of height 0 never
                // starts a refresh.
                if (offset >= headerHeight() && headerHeight() > 0) {
                    moveTo(headerHeight());
                    startRefresh();
                } else {
                    // A short pull jumps back to 0 at once, with no animation.
                    moveTo(0);
                    status = STATUS_INIT;
                    for (PullRefreshHeaderView handler : new ArrayList<>(uiHandlers)) {
                        handler.reset(this);
                    }
                }
                return true;
            default:
                // Other actions are consumed while dragging.
                return true;
        }
    }
}
