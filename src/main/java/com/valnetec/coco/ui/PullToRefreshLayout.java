/*
 * Wraps a ListView so the user can pull it down from the top to refresh and reach its end to load
 * more. initViews builds a vertical LinearLayout holding a header and the list, plus a
 * ViewDragHelper that moves that whole block; the footer is added only by setCanLoadMore.
 * dispatchTouchEvent decides which touches feed the drag helper and cancels the list's own
 * scrolling while pulling. onLayout places the block at offsetY whenever refreshState is not 0,
 * and computeScroll drives settle animations frame by frame. Offsets and state are exposed through
 * static accessors, and the layout and drag callbacks created in initViews are given this layout.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.PullToRefreshInitListener;
import unnamed.PullToRefreshCenterListener;
import unnamed.PullToRefreshDragCallback;
import unnamed.RefreshListener6;
import unnamed.RefreshTrigger;

public class PullToRefreshLayout extends FrameLayout implements AbsListView.OnScrollListener{
    /**
     * Created in initViews, which every constructor calls, so it is non-null for all public
     * methods.
     */
    public ListView listView;

    private LinearLayout contentLayout;
    private View headerView;
    private View footerView;

    private TextView headerText;
    private ImageView headerImage;

    private TextView footerText;
    private ImageView footerImage;
    private View footerLoading;

    private RefreshListener6 refreshListener;
    private RefreshTrigger loadMoreListener;

    private float touchY = 0;        // 触摸到的屏幕Y轴上的坐标
    private float offsetY = 0;        // 内容布局当前的顶部位置
    private float deltaY = 0;        // 按下到当前触摸位置的偏移量，即下拉距离
    private int refreshState;    // 列表刷新状态：0 初始，1 下拉，2 释放刷新，3 刷新中
    private ViewDragHelper dragHelper;
    private int pullOffset = 0;        // 当前列表需要上推的距离
    private int headerOffset = 0;
    private int targetOffset = 0;
    private int settleOffset = 0;

    private boolean isRefreshing;
    private AnimationDrawable headerAnimation;
    private AnimationDrawable footerAnimation;

    /**
     * When false, touches go straight to normal FrameLayout dispatch, skipping the pull and
     * pending checks.
     */
    private boolean canRefresh = true;
    private boolean canLoadMore = false;

    /**
     * While either flag is true, dispatchTouchEvent returns false without dispatching, so the list
     * gets no touches at all.
     */
    private boolean refreshPending = false;
    private boolean loadMorePending = false;

    private float touchDownY;
    /**
     * Set by onScroll when the last item is on screen, and read when scrolling stops.
     */
    private boolean isAtBottom = false;

    public PullToRefreshLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    // Accessors used by the layout listeners that size the header once it is measured.
    public static View getHeaderView(PullToRefreshLayout layout) {
        return layout.headerView;
    }

    public static int getPullOffset(PullToRefreshLayout layout) {
        return layout.pullOffset;
    }

    public static int setPullOffset(PullToRefreshLayout layout, int offset) {
        layout.pullOffset = offset;
        return offset;
    }

    public static int getHeaderOffset(PullToRefreshLayout layout) {
        return layout.headerOffset;
    }

    public static int setSettleOffset(PullToRefreshLayout layout, int offset) {
        layout.settleOffset = offset;
        return offset;
    }

    public static int setTargetOffset(PullToRefreshLayout layout, int offset) {
        layout.targetOffset = offset;
        return offset;
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener6 listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(RefreshTrigger listener) {
        loadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * The footer is added only when the list has no footer yet, so a footer added by other code
     * keeps this one out; turning load more off removes it.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    public void initViews(Context context, AttributeSet attrs) {
        // The list receives this layout's XML attributes and the standard list id.
        listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);

        // 创建一个垂直布局类容器，将刷新头、脚布局和列表放进去
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 添加刷新头布局
        headerView = LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_header, null);
        headerText = (TextView) headerView.findViewById(R.id.refresh_text);
        headerImage = (ImageView) headerView.findViewById(R.id.refresh_image);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        // Header at index 0 and list at index 1 keep the header above the list; with height 0 and
        // weight 1, the list fills the remaining height.
        contentLayout.addView(headerView, 0);

        // 添加加载脚布局
        footerView = LayoutInflater.from(context).inflate(R.layout.view_pull_to_load_more_footer, null);
        // The footer is inflated but only attached by setCanLoadMore(true).
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        footerImage = (ImageView) footerView.findViewById(R.id.load_more_image);
        footerLoading = footerView.findViewById(R.id.load_more_loading);

        // 添加列表
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        linearLayoutParams.weight = 1.0f;
        contentLayout.addView(listView, 1, linearLayoutParams);

        listView.setOnScrollListener(this);

        // Needs headerText, so it must follow the header lookup; state 0 only sets the text.
        setRefreshState(0);

        // The casts assume both images have an AnimationDrawable background; any other background
        // throws ClassCastException here.
        headerAnimation = (AnimationDrawable) headerImage.getBackground();
        footerAnimation = (AnimationDrawable) footerImage.getBackground();

        // Global layout callbacks fire after each layout pass, when measured sizes such as the
        // header height exist.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshInitListener(this));
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshCenterListener(this));

        // A sensitivity of 0.5 doubles the drag helper's touch slop, so a drag starts only after
        // twice the usual distance.
        dragHelper = ViewDragHelper.create(this, 0.5f, new PullToRefreshDragCallback(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean hasConsumed = false;
        try {
            if (!canRefresh) {
                hasConsumed = super.dispatchTouchEvent(event);
            } else {
                int action = MotionEventCompat.getActionMasked(event);
                // While a refresh or load is pending, events are neither dispatched to children
                // nor consumed.
                if (refreshPending || loadMorePending) {
                    hasConsumed = false;
                } else {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates stay stable while the content block moves, so
                            // deltaY measures the finger's travel from the press point.
                            touchDownY = event.getRawY();
                            // 处理拖动事件
                            dragHelper.processTouchEvent(event);
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            // 处理拖动事件
                            dragHelper.processTouchEvent(event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // 处理touch事件
                            touchY = event.getRawY();
                            // 计算下拉距离
                            deltaY = touchY - touchDownY;
                            // Only a downward move of more than 1 px with the list at its top
                            // starts a pull: pressing at raw Y 400 and moving to 430 gives deltaY
                            // 30 and enters this branch.
                            if (isListAtTop() && deltaY > 1) {
                                // 处理拖动事件
                                dragHelper.processTouchEvent(event);
                                if (refreshState == 0) {
                                    // 重新显示刷新面板
                                    stopRefreshing();
                                    setRefreshState(1);
                                }
                                // 因为不需要使用ListView本身的滚动
                                // 所以，直接拦截，并停止分发
                                event.setAction(MotionEvent.ACTION_CANCEL);
                                // The drag helper has already seen the real move and the event is
                                // now a cancel; sending it on makes the ListView drop its own
                                // scroll and press tracking, and true reports the event consumed.
                                super.dispatchTouchEvent(event);
                                return true;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // The up event reaches the drag helper only if a pull moved the state
                            // off 0, so a plain tap does not release a drag.
                            if (refreshState != 0) {
                                // 处理拖动事件
                                dragHelper.processTouchEvent(event);
                            }
                            break;

                        default:
                            break;
                    }
                    // 不拦截
                    hasConsumed = super.dispatchTouchEvent(event);
                }
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException during dispatch is printed and the event is reported as
            // unconsumed.
            e.printStackTrace();
            hasConsumed = false;
        }
        return hasConsumed;

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts; pull handling happens in dispatchTouchEvent before children see the
        // event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Slides the content block to finalTop and keeps its left edge. When the slide needs more
     * frames, it posts an invalidate so computeScroll keeps it going, and returns true.
     */
    private boolean smoothScrollTo(int finalTop) {
        boolean needsInvalidate = false;
        if (dragHelper.smoothSlideViewTo(contentLayout, contentLayout.getLeft(), finalTop)) {
            ViewCompat.postInvalidateOnAnimation(PullToRefreshLayout.this);
            needsInvalidate = true;
        }

        return needsInvalidate;
    }

    @Override
    public void computeScroll() {
        if (dragHelper != null) {
            // continueSettling(true) advances the slide one step; reposting while it returns true
            // keeps computeScroll running each frame until the slide ends.
            if (dragHelper.continueSettling(true)) {
                // 重绘整个View
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }


    /**
     * An empty or missing adapter counts as at top. Otherwise the first visible position must be 0
     * or 1 and the first child's top at least 0; a negative top means the list is partly scrolled.
     */
    private boolean isListAtTop() {
        boolean isAtTop = true;

        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // 列表没有数据时允许下拉
            isAtTop = true;
        } else {
            if (listView.getFirstVisiblePosition() <= 1) {
                final View firstVisibleChild = listView.getChildAt(0);

                if (firstVisibleChild != null) {
                    isAtTop = firstVisibleChild.getTop() >= 0;
                } else {
                    isAtTop = false;
                }
            } else {
                isAtTop = false;
            }
        }

        return isAtTop;
    }

    /**
     * Ends a refresh or a load more alike.
     */
    public void stopRefreshing() {
        // Clearing both pending flags below re-enables touch handling; refreshState and the
        // content position are left unchanged.
        if (headerAnimation != null) {
            headerAnimation.stop();
        }
        if (footerAnimation != null) {
            footerAnimation.stop();
        }
        footerText.setText(null);

        isRefreshing = false;
        refreshPending = false;
        loadMorePending = false;
    }

    private void setRefreshState(int state) {
        this.refreshState = state;
        // States 0, 1 and unknown values share the same text; only state 3 starts the header
        // animation, and stopRefreshing is what stops it.
        switch (refreshState) {
            case 0:
                headerText.setText("下拉刷新");
                break;

            case 1:
                headerText.setText("下拉刷新");
                break;

            case 2:
                headerText.setText("释放刷新");
                break;

            case 3:
                if (headerAnimation != null) {
                    headerAnimation.start();
                }
                headerText.setText("正在刷新");
                break;

            default:
                headerText.setText("下拉刷新");
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In state 0 the normal layout applies. Otherwise the block spans from offsetY to offsetY
        // minus pullOffset plus the height: with height 1000, offsetY 120 and pullOffset 80, it
        // spans 120 to 1040 and is 920 px tall.
        if (refreshState == 0) {
            super.onLayout(changed, l, t, r, b);
        } else {
            contentLayout.layout(l, (int) offsetY, r, (int) offsetY - pullOffset + b - t);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load more fires when scrolling stops, or a fling starts, while the last item is visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (canLoadMore && isAtBottom) {
                triggerLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first 10, 5 visible and 15 total gives true; an empty list (0 + 0 == 0) also counts
        // as at bottom.
        isAtBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    private void triggerRefresh() {
        if (refreshListener != null) {
            // The pending flag is set before anything else, so touches are blocked until
            // stopRefreshing; the block then slides so its top sits at the header's height.
            refreshPending = true;
            setRefreshState(3);
            smoothScrollTo(headerView.getHeight());
            refreshListener.onRefresh();
        }
    }

    /**
     * Sets loadMorePending, which blocks all touch input until stopRefreshing clears it.
     */
    private void triggerLoadMore() {
        if (loadMoreListener != null) {
            loadMorePending = true;
            footerLoading.setVisibility(View.VISIBLE);
            footerText.setText("正在加载...");
            loadMoreListener.onTriggered();
            footerAnimation.start();
        }
    }

    /**
     * isListAtTop reads this adapter, which lets an empty list be pulled.
     */
    public void setAdapter(ListAdapter adpater) {
        listView.setAdapter(adpater);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public int getCount() {
        return listView.getCount();
    }

    /**
     * onLayout reads this value on the next layout pass whenever refreshState is not 0.
     */
    public static void setOffsetY(PullToRefreshLayout o, float v) {
        o.offsetY = v;
    }

    public static int getTargetOffset(PullToRefreshLayout o) {
        return o.targetOffset;
    }

    public static int getSettleOffset(PullToRefreshLayout o) {
        return o.settleOffset;
    }

    public static LinearLayout getContentLayout(PullToRefreshLayout o) {
        return o.contentLayout;
    }

    public static int getRefreshState(PullToRefreshLayout o) {
        return o.refreshState;
    }

    public static void setRefreshing(PullToRefreshLayout o, boolean v) {
        o.isRefreshing = v;
    }

    public static boolean isRefreshingOf(PullToRefreshLayout layout) {
        return layout.isRefreshing;
    }

    public static void triggerRefreshOf(PullToRefreshLayout layout) {
        layout.triggerRefresh();
    }

    public static boolean scrollToOffset(PullToRefreshLayout layout, int finalTop) {
        return layout.smoothScrollTo(finalTop);
    }

    public static void setRefreshStateOf(PullToRefreshLayout layout, int state) {
        layout.setRefreshState(state);
    }
}
