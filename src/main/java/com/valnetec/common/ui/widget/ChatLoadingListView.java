/*
 * Pull-to-refresh chat list that hides a header row above the first item by giving it a negative
 * top padding equal to its measured height. A downward drag records pullReady in onTouchEvent, and
 * when scrolling settles at the top onScrollStateChanged calls startRefresh, which animates the
 * header into view. The caller ends the cycle with onRefreshComplete, which either resets the
 * header at once or animates it back up. While refreshing is true every touch is swallowed, and
 * the public static accessors let the helper listener classes read and change the private state.
 */
package com.valnetec.common.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valnetec.common.R;
import com.valnetec.common.ui.progress.CircularProgressView;

import unnamed.CleanupAnimatorListener;
import unnamed.HeaderHideListener;
import unnamed.HeaderUpdateListener;
import unnamed.ImageLoadHelper;
import unnamed.LoadPreChatListener;
import unnamed.Logger;
import unnamed.RefreshStartListener;
import unnamed.SelectPositionTask;

public class ChatLoadingListView extends ListView implements AbsListView.OnScrollListener {

    private View headerView;
    /**
     * Natural height of the header, measured once in init; its negation is the top padding that
     * fully hides the header.
     */
    private int headerHeight;
    /**
     * While true, onTouchEvent consumes every touch without passing it to ListView, so the list
     * cannot scroll during a refresh.
     */
    private boolean refreshing = false;
    private boolean canRefresh = true;
    private int firstVisibleItem;
    private float touchDownY;
    /**
     * Set on each ACTION_UP: true when the finger was lifted lower than where it went down.
     */
    private boolean pullReady = false;
    private LayoutInflater inflater;

    private CircularProgressView progressView;

    private LoadPreChatListener loadPreChatListener;

    // 供动画及回调类访问内部状态
    public static CircularProgressView getProgressView(ChatLoadingListView view) {
        return view.progressView;
    }

    public static void updateHeaderPadding(ChatLoadingListView view, int paddingTop) {
        view.setHeaderPadding(paddingTop);
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setRefreshing(ChatLoadingListView view, boolean refreshing) {
        view.refreshing = refreshing;
        return refreshing;
    }

    public static LoadPreChatListener getLoadPreChatListener(ChatLoadingListView view) {
        return view.loadPreChatListener;
    }

    public ChatLoadingListView(Context context) {
        super(context);
        init(context);
    }

    public ChatLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatLoadingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }


    public void setOnLoadPreChatListener(LoadPreChatListener loadPreChatListener) {
        this.loadPreChatListener = loadPreChatListener;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }


    private void init(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the header may have no layout params yet; measureHeader
        // supplies defaults in that case.
        headerView = inflater.inflate(R.layout.pull_to_refresh_listview_header, null);

        // Measured before it is attached, so headerHeight is known before the first layout pass
        // and resetHeader can hide the header straight away.
        measureHeader(headerView);
        headerHeight = headerView.getMeasuredHeight();

        progressView = (CircularProgressView) headerView.findViewById(R.id.pull_to_refresh_listview_header_progress);
        resetHeader();

        addHeaderView(headerView);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading is paused whenever the list is moving and resumed once it stops.
        if (scrollState == SCROLL_STATE_IDLE) {
            ImageLoadHelper.resumeLoading();
            // A refresh starts only when refreshing is allowed, none is running, the last gesture
            // was a downward drag and the header row (position 0) is the first visible item.
            if (canRefresh && !refreshing && pullReady && firstVisibleItem == 0) {
                Logger.log("test", "onScrollStateChanged");
                startRefresh();
            }
        } else {
            ImageLoadHelper.pauseLoading();
        }
    }

    /*
    *   Event 事件拦截以及分发 真正事件处理交给父类
    * */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean isEventConsumedSignal;
        // The event is reported as consumed without reaching super.onTouchEvent, which freezes
        // scrolling.
        if (refreshing) {
            isEventConsumedSignal = true;
        } else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = e.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at y=100 and up at y=180 gives 80 > 0, so pullReady becomes
                    // true; an upward or zero move clears it.
                    if (e.getY() - touchDownY > 0) {
                        pullReady = true;
                    } else {
                        pullReady = false;
                    }
                    break;
            }
            isEventConsumedSignal = super.onTouchEvent(e);
        }

        return isEventConsumedSignal;
    }

    /*
    *   开始刷新
    * */
    private void startRefresh() {
        Logger.log("test", "startRefresh");

        // Animates an int from -headerHeight (hidden) to 0 (fully shown); HeaderUpdateListener
        // receives each step and RefreshStartListener the animator's lifecycle events.
        animateHeader(-headerHeight, 0,new RefreshStartListener(this));
    }

    private void setHeaderPadding(int paddingTop) {
        headerView.setPadding(headerView.getPaddingLeft(), paddingTop,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    private void resetHeader() {
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    private void measureHeader(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a zero unspecified parent spec the width has no real limit, since the header is
        // measured before it has a parent.
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int h;
        // A fixed positive layout height is measured exactly; MATCH_PARENT or WRAP_CONTENT (both
        // negative) are measured unspecified, so the header reports its content height.
        if (height > 0) {
            h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, h);
    }

    /*
    *  刷新完成:结果码为 4 时直接复位头部,否则以动画收起头部
    * */
    public void onRefreshComplete(int serverResultCode) {
        if (canRefresh) {
            progressView.stopAnimation();
            // This branch clears refreshing itself; in the animated branch refreshing stays true,
            // and touches stay blocked, until something calls setRefreshing(view, false).
            if(serverResultCode==4){
                refreshing = false;
                resetHeader();
            }else{

                // The reverse of startRefresh: 0 down to -headerHeight.
                animateHeader(0, -headerHeight, new HeaderHideListener(this));
            }

        }
    }

    private void animateHeader(int from, int to, CleanupAnimatorListener listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        // 250 ms with a decelerating curve, so the header slows as it reaches its end position.
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new HeaderUpdateListener(this));
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    public void setSelectedPosition(int position) {
        // Posted to the view's message queue rather than run at once.
        post(new SelectPositionTask(this,position));
    }

    /**
     * Null check lets this run safely even if called before init has finished.
     */
    public void stopProgress() {
        if (progressView != null) {
            progressView.stopAnimation();
        }
    }
}
