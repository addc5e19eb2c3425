/*
 * ListView with a pull-down refresh header and a pull-up load-more footer. onTouchEvent turns
 * vertical drags into header height or footer bottom margin, damped by 1.8. On release it starts a
 * refresh or a load if the pull passed its threshold, then animates back with a Scroller.
 * computeScroll applies the Scroller's values each frame, to the part scrollMode names. XListView
 * registers itself as the list's scroll listener to track totalItemCount and reports to an
 * XListViewListener, whose owner ends the work with stopRefresh and stopLoadMore.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvono.pay.utils.ResourceUtil;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * -1 means no drag position is known; onTouchEvent reseeds it from the next event.
     */
    private float lastY = -1; 

    /**
     * Outside listener; onScroll forwards to it.
     */
    private OnScrollListener scrollListener; 

    private XListViewListener listener; 

    private Scroller scroller; 

    private boolean enablePullRefresh;

    private XListViewHeader header;
    RelativeLayout headerContent;
    /**
     * Header content height measured on first layout. A pull past it arms refresh, and a
     * refreshing header settles back to it. It is 0 until then, so any pull counts as past it.
     */
    int headerHeight;
    private TextView headerTime;

    private boolean enablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore, or until setPullLoadEnable(true) clears it;
     * while true, footer pulls stop changing state.
     */
    private boolean loadingMore;

    private XListViewFooter footer; 
    
    /**
     * True from a release past headerHeight until stopRefresh.
     */
    private boolean refreshing = false; 
    private boolean footerAdded = false;

    /**
     * 0 when the Scroller drives header height, 1 when it drives footer margin.
     */
    private int scrollMode;
    /**
     * From onScroll, header and footer included, so index totalItemCount - 1 is the footer.
     */
    private int totalItemCount;
    private int listPos = 0; 
    

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes through super because the override below only stores outside listeners; this keeps
        // onScroll and totalItemCount working.
        super.setOnScrollListener(this);

        setCacheColorHint(Color.argb(0, 0, 0, 0));

        // init header view
        header = new XListViewHeader(context);
        // Looked up by id name inside the header view; both must exist in its layout.
        headerContent = (RelativeLayout) header.findViewById(ResourceUtil.getViewId(context,
                "xlistview_header_content"));
        headerTime = (TextView) header.findViewById(ResourceUtil.getViewId(context,
                "xlistview_header_time"));
        addHeaderView(header);

        // init footer view
        footer = new XListViewFooter(context);

        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Height is known only after layout; the listener removes itself so it is measured
                // once.
                headerHeight = headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // 避免footer被重复添加
        if (!footerAdded) {
            footerAdded = true;
            // Added before any adapter is set, which older Android versions require for footers.
            addFooterView(footer, null, true);
        }
        
        // Both features start enabled.
        setPullLoadEnable(true);
        setPullRefreshEnable(true);
    }

    /**
     * INVISIBLE keeps the content's space; when disabled, a pull still stretches the header but
     * never arms refresh.
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enablePullRefresh) { 
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabling also clears loadingMore, so a stuck load cannot block the footer.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enablePullLoad) {
            footer.setOnClickListener(null);
        } else {
            loadingMore = false;
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * Ends a refresh started by a release past the header height, and closes the header. Does
     * nothing when no refresh is running.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    /**
     * Returns the footer to state 0 only if a load was running.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0); // normal
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }
    
    /**
     * Only listeners that implement OnXScrollListener get these calls; plain ones see just
     * onScroll.
     */
    private void invokeScrollListener() {
        if (scrollListener instanceof OnXScrollListener) {
            OnXScrollListener l = (OnXScrollListener) scrollListener;
            l.onXScroll(this);
        }
    }

    /**
     * Adds delta to the visible height; above headerHeight the state is ready (1), otherwise
     * normal (0), and the state is left alone while refreshing or disabled. Visible 100,
     * headerHeight 120 and delta 30 give 130, so ready. setSelection(0) keeps the list at the top
     * while the header grows.
     */
    private void updateHeaderHeight(float delta) {
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (enablePullRefresh && !refreshing) {
            if (header.getVisiableHeight() > headerHeight) {
                header.setState(1); // ready
            } else {
                header.setState(0); // normal
            }
        }
        setSelection(0);
    }

    /**
     * The target is 0, or headerHeight when refreshing and pulled past it. Refreshing at 200 with
     * headerHeight 120 scrolls by -80 over 400 ms. The early returns leave a closed header, or a
     * refreshing header at or below its height, where it is.
     */
    private void resetHeader() {
        int height = header.getVisiableHeight();
        if (height == 0) 
            return;
        if (refreshing && height <= headerHeight) 
            return;

        int finalHeight = 0; 
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollMode = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    /**
     * The footer pull is held as its bottom margin: margin 40 plus delta 15 gives 55, over 50, so
     * ready. setSelection keeps the footer in view.
     */
    private void updateFooterHeight(float delta) {
        int height = footer.getBottomMargin() + (int) delta;
        if (enablePullLoad && !loadingMore) {
            if (height > 50) { 
                footer.setState(1); // ready
            } else {
                footer.setState(0); // normal
            }
        }
        footer.setBottomMargin(height);

        setSelection(totalItemCount - 1); 
    }

    /**
     * Animates the margin back to 0 over 400 ms; a margin of 0 needs nothing.
     */
    private void resetFooter() {
        int height = footer.getBottomMargin();
        if (height > 0) {
            scrollMode = 1;
            scroller.startScroll(0, height, 0, -height, 400);
            invalidate();
        }
    }

    /**
     * Sets the loading state before notifying; footer pulls stop changing state until
     * stopLoadMore.
     */
    final void startLoadMore() {
        loadingMore = true;
        footer.setState(2); // loading
        if (listener != null) {
            listener.onLoadMore();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A MOVE can arrive without a DOWN seen here; seeding avoids a delta measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            final float delta = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // The header branch applies when the top item is visible and the header is already
            // open or the drag goes down. A 90 px finger move grows it by 50 px.
            if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || delta > 0)) { // 第一项是否可见，头是否下拉，尾是否下拉？
                updateHeaderHeight(delta / 1.8f); 
                invokeScrollListener();
            } else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || delta < 0)) { // 最后一个是否可见，尾是否上拉，头是否上拉？
                // Negated so an upward drag, which is negative, grows the margin: -(-90) / 1.8 =
                // 50.
                updateFooterHeight(-delta / 1.8f);
            }
            break;
        default:
            // Covers UP, CANCEL and any other action as a release.
            lastY = -1; // reset
            if (getFirstVisiblePosition() == 0 && header.getVisiableHeight() > 0) {
                // invoke refresh
                if (enablePullRefresh && header.getVisiableHeight() > headerHeight) {
                    // Refresh starts only past headerHeight, and resetHeader then settles at
                    // headerHeight rather than 0.
                    refreshing = true;
                    header.setState(2);// 正在刷新
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                resetHeader();
            } else if (getLastVisiblePosition() == totalItemCount - 1) {
                // invoke load more.
                if (enablePullLoad && footer.getBottomMargin() > 50) {
                    // Same 50 px threshold as the footer's ready state.
                    startLoadMore();
                }
                resetFooter();
            }
            break;
        }
        // Every event also reaches ListView, so normal scrolling continues alongside the pull.
        return super.onTouchEvent(ev);
    }

    /**
     * Runs during drawing. While the Scroller is active it applies the current value by scrollMode
     * and posts another invalidate for the next frame.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate(); 
            invokeScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) { // idle state
            listPos = getFirstVisiblePosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Read by onTouchEvent and updateFooterHeight to find the footer's index.
        this.totalItemCount = totalItemCount;

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,totalItemCount);
        }
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    public void setListPos(int p) {
        listPos = p;
    }

    public XListViewFooter getFooter() {
        return footer;
    }

}
