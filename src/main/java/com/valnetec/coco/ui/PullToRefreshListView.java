/*
 * Wraps a ListView in a ViewGroup that adds a pull-down refresh header above the list and a
 * load-more footer at the list's end. The header is laid out above the top edge and is revealed by
 * scrolling this container to a negative scrollY as a drag moves downward. onInterceptTouchEvent
 * decides when to take a drag from the list, onTouchEvent moves the content and sets the state,
 * and on release the scroll animates back. A single int state (1 pull, 2 release, 3 refreshing, 5
 * done, 6 failed) gates the refresh, while loadingMore, noMoreData and the footer views track load
 * more. Many ListView calls are simply forwarded to the inner list.
 */
package com.valnetec.coco.ui;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.progress.CircularProgressView;

import unnamed.AnimationCallback;
import unnamed.AnimationEndListener;
import unnamed.FooterClickListener;
import unnamed.HeaderClickListener;
import unnamed.HideFooterCallback;
import unnamed.ImageLoadHelper;
import unnamed.ListScrollListener;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshDoneCallback;
import unnamed.RestEndCallback;
import unnamed.ReleaseEndCallback;
import unnamed.ScrollRunnable;
import unnamed.ScrollUpdateListener;

public class PullToRefreshListView extends ViewGroup {

    /**
     * Drawable of the header image, cast in initView; updateState starts it when state becomes 3
     * and stops it for any other state.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Shared by every scroll animation so the content eases out as it settles.
     */
    private static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private int shortAnimDuration = 200;                  //回到之前固定位置的动画播放时间
    /**
     * shortAnimDuration is used as an animation length, while longAnimDuration is used as a start
     * delay, so the header lingers 500 ms before it retracts.
     */
    private int longAnimDuration = 500;                  //回到之前固定位置的动画播放时间
    private LayoutInflater inflater;
    private ListView listView;
    private TextView headerText;                            //下拉刷新的文本
    private ImageView headerImage;                          //刷新的动画图片
    private View headerView;                                //下拉刷新文本的整个布局

    private int headerHeight;                               //下拉刷新头布局的高度
    private float touchDownY;                               //点下的纵坐标,手指移动的距离
    private float touchDownX;                               //点下的横坐标,手指移动的距离
    private int touchSlop;                                  //能够识别为拖动的最小距离
    private boolean pointerDown;                            //是否多个手指下触摸屏幕
    private OnRefreshListener refreshListener;              //下拉刷新监听者
    /**
     * Set when an upward drag brings scrollY back to 0 or above, and cleared on up or cancel.
     */
    private boolean refreshOnRelease = false;
    private Runnable scrollRunnable = new ScrollRunnable(this);

    private int state = 1;                                  //当前状态: 1 下拉刷新, 2 释放刷新, 3 正在刷新, 5 刷新完成, 6 加载失败
    private boolean canRefresh = true;
    private ViewGroup footerView;                           //底部加载更多
    private OnLoadMoreListener loadMoreListener;            //滑动到底部，加载更多视图
    private View loadingView;                               //底部正加载更多的布局

    private TextView footerText;                            //底部加载更多文本
    private CircularProgressView footerProgress;              //底部加载更多进度
    private int footerHeight;                               //底部加载更多布局的高度

    private View footerInfoView;                            //列表底部加载更多的文本信息布局
    private boolean intercepting;                           //是否有在拦截touch事件
    private int listHeight;                                 //listView的高度
    /**
     * Position that finishLoadMore passes to setSelection; written from outside through
     * setSelectionPosition.
     */
    private int selectionPosition;

    private CharSequence loadFailureText;                   //加载失败的提示文字
    private View loadFailureView;                           //加载失败的布局
    /**
     * Off by default, so setLoadMoreState does nothing; when refresh is also off,
     * onInterceptTouchEvent never intercepts.
     */
    private boolean canLoadMore = false;                         //是否启用加载更多功能
    private CharSequence noMoreDataText;                    //已经没有更多数据显示的文字提示
    private View noMoreDataView;
    private boolean loadingMore;                            //是否正在加载更多
    private long lastRefreshTime;                           //上一次刷新的时间戳
    /**
     * Set by load-more state 8 and cleared by finishRefresh, so it lasts only until the next
     * finished refresh.
     */
    private boolean noMoreData;

    /**
     * Static accessors let code outside the class read and write private fields; each setter
     * returns the value it stored, and changeState goes through updateState so the header text and
     * animation follow the new state.
     */
    public static int setSelectionPosition(PullToRefreshListView view, int position) {
        view.selectionPosition = position;
        return position;
    }

    public static long setLastRefreshTime(PullToRefreshListView view, long time) {
        view.lastRefreshTime = time;
        return time;
    }

    public static boolean getCanLoadMore(PullToRefreshListView view) {
        return view.canLoadMore;
    }

    public static boolean setLoadingMore(PullToRefreshListView view, boolean loadingMore) {
        view.loadingMore = loadingMore;
        return loadingMore;
    }

    public static void changeState(PullToRefreshListView view, int state) {
        view.updateState(state);
    }

    public static boolean isLoadingMore(PullToRefreshListView view) {
        return view.loadingMore;
    }

    public static boolean isNoMoreData(PullToRefreshListView view) {
        return view.noMoreData;
    }

    public static TextView getFooterText(PullToRefreshListView view) {
        return view.footerText;
    }

    public static OnLoadMoreListener getLoadMoreListener(PullToRefreshListView view) {
        return view.loadMoreListener;
    }

    public static AnimationDrawable getLoadingAnimation(PullToRefreshListView view) {
        return view.loadingAnimation;
    }

    public static long getLastRefreshTime(PullToRefreshListView view) {
        return view.lastRefreshTime;
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshListView view) {
        return view.refreshListener;
    }

    public static Runnable getScrollRunnable(PullToRefreshListView view) {
        return view.scrollRunnable;
    }

    /**
     * Both shorter constructors chain here, so initView runs once per instance.
     */
    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the two children in a fixed order, with the header at index 0 and the list at index
     * 1; onMeasure and onLayout read them by those indexes.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The inner list is built from the same attributes, so list attributes given in XML,
        // visibility included, apply to it.
        listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new ListScrollListener(this));

        headerView = inflater.inflate(R.layout.pull_to_refresh_layout_header, null);
        headerText = (TextView) headerView.findViewById(R.id.text);
        headerImage = (ImageView) headerView.findViewById(R.id.image);
        // Measured early so headerHeight is usable before the first layout; onMeasure measures it
        // again.
        measureChild(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setOnClickListener(new HeaderClickListener(this));


        footerView = (ViewGroup) inflater.inflate(R.layout.load_more_footer, null, false);
        loadingView = footerView.findViewById(R.id.layout_loading);
        footerText = (TextView) footerView.findViewById(R.id.tv_load_more);
        footerProgress = (CircularProgressView) footerView.findViewById(R.id.progress);
        footerInfoView = footerView.findViewById(R.id.layout_info);
        footerView.setOnClickListener(new FooterClickListener(this));
        // footerHeight is taken once here and later sets the negative padding in resetFooter.
        measureChild(footerView);
        footerHeight = footerView.getMeasuredHeight();

        // The footer is collapsed before it is attached, so it takes no visible space until
        // finishLoadMore restores its padding.
        resetFooter();
        listView.addFooterView(footerView);

        ViewGroup.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);
        addView(headerView);// 添加下拉刷新头View

        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(lp);
        addView(listView);

        // Throws ClassCastException unless the image in the header layout holds an
        // AnimationDrawable.
        loadingAnimation = (AnimationDrawable) headerImage.getDrawable();

        // The shared attributes may have made the list GONE; in that case the visibility moves
        // onto this container and the list itself is shown.
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
            setVisibility(View.GONE);
        }

    }

    /**
     * Any earlier view with the same id is removed first, so the new view replaces it; it starts
     * hidden until setLoadMoreState(9) shows it.
     */
    public void setLoadFailureFootView(View footView) {
        View view = footerView.findViewById(R.id.template_list_item_load_failure);
        if (view != null) {
            footerView.removeView(view);
            this.loadFailureView = null;
        }
        footView.setId(R.id.template_list_item_load_failure);
        footerView.addView(footView);
        loadFailureView = footView;
        loadFailureView.setVisibility(View.GONE);
    }

    /**
     * Works like setLoadFailureFootView but for the view that setLoadMoreState(8) shows.
     */
    public void setNoMoreDataFootView(View footView) {
        View view = footerView.findViewById(R.id.template_list_item_no_more);
        if (view != null) {
            footerView.removeView(view);
            this.noMoreDataView = null;
        }
        footView.setId(R.id.template_list_item_no_more);
        footerView.addView(footView);
        noMoreDataView = footView;
        noMoreDataView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        // The header gets an unspecified height, so its measured height is its full content height
        // (e.g. 120 px), which is how far the container must scroll to reveal it.
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = getChildAt(0).getMeasuredHeight();
        getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);// ListView
        // 使用固定的测量值
        listHeight = getChildAt(1).getMeasuredHeight();
        // This view's size equals the list's, so the header adds nothing to the measured height
        // and stays outside the visible bounds.
        setMeasuredDimension(getChildAt(1).getMeasuredWidth(), listHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentX = getPaddingLeft();
        int currentY = getPaddingTop();
        int paddingLeftAndRight = getPaddingRight();
        // The header spans from paddingTop - headerHeight to paddingTop, just above the visible
        // area, and stays hidden until scrollY turns negative.
        getChildAt(0).layout(currentX, currentY - headerHeight,
                currentX + getMeasuredWidth() - paddingLeftAndRight, currentY);

        getChildAt(1).layout(currentX, currentY,
                currentX + getMeasuredWidth() - paddingLeftAndRight, currentY + listHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both refresh and load more off, every touch goes straight to the list.
        if (!canRefresh && !canLoadMore)
            return false;

        int action = ev.getAction();
        // A finished gesture resets interception so the next one starts fresh.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            intercepting = false;
            return false;
        }

        // 已经在拦截时继续拦截（按下事件除外）
        if (action != MotionEvent.ACTION_DOWN && intercepting)
            return true;

        // While scrollY is positive, no pull is started here.
        if (getScrollY() > 0)
            return false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from intercepting a gesture that starts while the list is
                // scrolled down.
                if (!isAtTop()) {
                    //列表不在顶部时禁止父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                touchDownY = ev.getY();
                touchDownX = ev.getX();
                intercepting = false;
                pointerDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                @SuppressWarnings("ConstantConditions")
                float diffY = ev.getY() - touchDownY;
                float absDiffY = Math.abs(diffY);
                float absXDiff = Math.abs(ev.getX() - touchDownX);

                // A mostly horizontal move, past the slop sideways but under it vertically, gives
                // the parent back the right to intercept.
                if ((absXDiff > touchSlop) && (absXDiff > absDiffY)) {
                    if (absDiffY < touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                // Vertical moves beyond the slop are judged only while no load more is running,
                // and touchDownY is reset so later moves are measured from here.
                if ((absDiffY > touchSlop) && !loadingMore) {
                    touchDownY = ev.getY();
                    if (diffY > 0.f) {

                        // A downward drag is taken only at the list top with refresh on; for
                        // example, diffY 12 against a slop of 8 intercepts, and the list is also
                        // handed the move event.
                        if (canRefresh && isAtTop()) {

                            intercepting = Math.abs(getScrollY()) > 0
                                    || diffY > 0.5f;// 添加diffY大于0.5，防止太敏感
                            if (intercepting) {
                                // 把事件交给ListView处理
                                listView.onTouchEvent(ev);
                            }
                        }
                    } else if (diffY < 0.f) {
                        // 下拉刷新头部仍处于显示状态
                        if (getScrollY() < 0 && canRefresh && isAtTop()) {
                            // An upward drag while the header is still showing is taken so that
                            // onTouchEvent can retract the header.
                            intercepting = Math.abs(getScrollY()) > 0
                                    || diffY > 0.5f;// 添加diffY大于0.5，防止太敏感
                            if (intercepting) {
                                // 把事件交给ListView处理
                                listView.onTouchEvent(ev);
                            }
                        }
                    }
                }
                break;
        }
        // Once true, later events skip these checks until up or cancel.
        return intercepting;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                refreshOnRelease = false;
                // Release acts only at the list top: state 2 starts a refresh and consumes the
                // event, and the scroll then animates back in every case.
                if (isAtTop()) {
                    intercepting = false;
                    if (canRefresh && state == 2) {
                        startRefresh();
                        consumed = true;
                    } else {
                        consumed = false;
                    }
                    //拖动放手后回到之前固定位置的动画
                    animateToRest();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // touchDownY is updated on every move below, so each diff is the change since the
                // previous event rather than since the down.
                touchDownY = event.getY();
                intercepting = false;
                pointerDown = false;

                //如果当前是正在刷新的状态
                if (isRefreshing()) {
                    //刷新完成
                    showRefreshComplete();
                    consumed = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //当前多点触摸手指没有按下
                if (!pointerDown) {
                    float y = event.getY();
                    float diffY = y - touchDownY;
                    touchDownY = y;

                    if (diffY > 0.f) {
                        // A downward drag is refused while refreshing, away from the top, or with
                        // refresh off.
                        if (!canRefresh || !isAtTop() || isRefreshing()) {
                            intercepting = false;
                            break;
                        }

                        // 方法里面的逻辑是下拉刷新布局文件,方法里面的参数表示的是当前要移动布局的高度,滚动比例是1.6，正在刷新的状态不用滚动
                        moveContent(diffY / 1.6f);
                        // The drag is damped by 1.6, so a 32 px finger move scrolls the content 20
                        // px.
                        consumed = true;

                    } else if (diffY < 0.f) {
                        //上滑时收回仍在显示的刷新头
                        if (getScrollY() < 0 && canRefresh && isAtTop()) {
                            // A negative offset scrolls toward 0; reaching 0 or above sets
                            // refreshOnRelease.
                            moveContent(diffY / 1.6f);
                            if (getScrollY() >= 0) {
                                refreshOnRelease = true;
                            }
                            consumed = true;
                            break;
                        }
                        intercepting = false;
                    }
                    break;
                }
                pointerDown = false;
                //遇到多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any extra pointer sets pointerDown, and a move that finds it set falls through
                // to here and sets it again, so moves are ignored until the next down clears it.
                pointerDown = true;
                break;
        }
        return consumed;
    }

    /**
     * 方法里面的逻辑是下拉刷新布局文件,方法里面的参数表示的是当前要移动布局的高度
     */
    protected void moveContent(float offset) {
        // While refreshing with the header fully shown, further downward offsets are dropped, but
        // upward ones still apply.
        int scrollY = getScrollY();

        //正在刷新且刷新头已完全显示时不再继续下拉
        if (isRefreshing() && Math.abs(scrollY) >= headerHeight && offset > 0) {
            return;
        }
        // A positive offset gives a negative scrollY, which reveals the header.
        scrollBy(0, -(int) offset);
        int absScrollY = Math.abs(getScrollY());

        // Outside a refresh, the state follows the pull distance: with headerHeight 120, a pull of
        // 121 px gives state 2 and 120 or less gives state 1.
        if (canRefresh && !isRefreshing()) {
            if (absScrollY > headerHeight) {
                updateState(2);
            } else if (absScrollY <= headerHeight) {
                updateState(1);
            }
        }
    }

    /**
     * Assigns state directly instead of calling updateState, so the header text and the animation
     * are left as they were.
     */
    private void startRefresh() {
        if (!isRefreshing()) {
            state = 3;
        }
    }

    /**
     * 拖动放手后回到之前固定位置的动画
     */
    private void animateToRest() {
        // A refreshing view whose header is shown no more than fully returns to 0 after a 500 ms
        // delay. One pulled past the header settles at -headerHeight so the header stays. Any
        // other view returns to 0 at once. After a release in state 2, startRefresh has just set
        // state 3 and the pull exceeds headerHeight, so the middle case runs.
        int absScrollY = Math.abs(getScrollY());
        if (isRefreshing() && absScrollY <= headerHeight) {
            animateScrollTo(0, shortAnimDuration, longAnimDuration, new RestEndCallback(this));
        } else if (isRefreshing()) {
            animateScrollTo(-headerHeight, new ReleaseEndCallback(this));
        } else {
            animateScrollTo(0, shortAnimDuration, 0, new HideFooterCallback(this));
        }
    }

    private void updateState(int newState) {
        // Every state other than 3 stops a running animation, and unknown values show the pull
        // text.
        state = newState;

        if (state == 3) {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }

        switch (state) {
            case 1:
                headerText.setText("下拉刷新");
                break;
            case 2:
                headerText.setText("释放刷新");
                break;
            case 3:
                headerText.setText("正在刷新");
                break;
            case 5:
                headerText.setText("刷新完成");
                break;
            case 6:
                headerText.setText("页面加载失败");
                break;
            default:
                headerText.setText("下拉刷新");
        }
    }

    /**
     * 刷新完成
     */
    private void showRefreshComplete() {
        // Changes only the state and the text; the scroll position stays as it is.
        updateState(5);
    }

    /**
     * Does nothing unless refreshing; updateState accepts any value, and the 500 ms start delay
     * keeps the resulting text visible before the header retracts.
     */
    public void finishRefresh(int state) {
        if (isRefreshing()) {
            // Clears the no-more-data mark and the footer text so paging restarts from a blank
            // footer.
            noMoreData = false;
            footerText.setText(null);
            footerProgress.stopProgress();
            updateState(state);

            //刷新结束后收回刷新头的动画
            animateScrollTo(0, shortAnimDuration, longAnimDuration, new RefreshDoneCallback(this));
        }
    }

    /** finishRefresh under the name many callers use: ends a refresh with state 5 or 6. */
    public void setRefreshState(int state) {
        finishRefresh(state);
    }

    /** setLoadMoreState under the name many callers use: 7 hidden, 8 no more data, 9 failed. */
    public void setStatus(int state) {
        setLoadMoreState(state);
    }

    public void setLoadFailureText(CharSequence text) {
        loadFailureText = text;
    }

    public void setNoMoreDataText(CharSequence text) {
        noMoreDataText = text;
    }

    /**
     * Ignored when load-more is off. Every accepted call, even one with an unknown state, clears
     * loadingMore and resumes image loading.
     */
    public void setLoadMoreState(int state) {

        //没有启用加载更多功能
        if (!canLoadMore)
            return;

        // 7 初始, 9 加载失败, 8 没有更多数据
        if (state == 7) {
            // State 7 collapses the footer and stops its progress.
            resetFooter();
        } else if (state == 9) {
            // Without a custom failure view, the built-in text shows loadFailureText, or a default
            // when that is null or empty.
            footerProgress.stopProgress();
            if (loadFailureView == null) {
                if (footerInfoView != null)
                    footerInfoView.setVisibility(View.GONE);
                footerText.setText(TextUtils.isEmpty(loadFailureText) ? "页面加载失败" : loadFailureText);
            } else {
                loadFailureView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                if (noMoreDataView != null)
                    noMoreDataView.setVisibility(View.GONE);
            }
        } else if (state == 8) {
            // Handled like state 9, but it also sets noMoreData and uses the no-more-data view or
            // text.
            noMoreData = true;
            footerProgress.stopProgress();
            if (noMoreDataView == null) {
                if (footerInfoView != null)
                    footerInfoView.setVisibility(View.GONE);
                footerText.setText(TextUtils.isEmpty(noMoreDataText) ? "没有更多数据了哦" : noMoreDataText);
            } else {
                noMoreDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                if (loadFailureView != null)
                    loadFailureView.setVisibility(View.GONE);
            }
        }
        loadingMore = false;
        ImageLoadHelper.resumeLoading();
    }

    private void resetFooter() {
        // A top padding of 1 - footerHeight, for example -149 for a 150 px footer, pulls the
        // footer up until only one pixel is left.
        footerView.setPadding(footerView.getPaddingLeft(),
                1 - footerHeight, footerView.getPaddingRight(),
                footerView.getPaddingBottom());
        footerView.invalidate();
        footerProgress.stopProgress();
    }

    public void finishLoadMore() {
        // The list first jumps to selectionPosition; the footer then returns to full height in its
        // loading look, with the loading and info views shown, any custom failure and no-more
        // views hidden, and the progress running.
        setSelection(selectionPosition);
        footerView.setPadding(footerView.getPaddingLeft(), 0,
                footerView.getPaddingRight(), footerView.getPaddingBottom());
        footerView.invalidate();
        loadingView.setVisibility(View.VISIBLE);
        footerInfoView.setVisibility(View.VISIBLE);
        if (loadFailureView != null)
            loadFailureView.setVisibility(View.GONE);
        if (noMoreDataView != null)
            noMoreDataView.setVisibility(View.GONE);
        footerProgress.startProgress();
    }

    public void triggerRefresh() {
        // Ignored during a refresh or a load more. updateState(3) already starts the animation,
        // scrollTo shows the full header without animating, and then the refresh listener is
        // called.
        if (!isRefreshing() && !loadingMore) {
            updateState(3);
            scrollTo(0, -headerHeight);
            loadingAnimation.start();
            refreshListener.onRefresh();
        }
    }

    /**
     * 回到向前固定位置的动画
     */
    private void animateScrollTo(int destY, AnimationCallback endCallback) {
        // The short form runs for 200 ms with no delay.
        animateScrollTo(destY, shortAnimDuration, 0, endCallback);
    }

    /**
     * 回到指定位置的动画
     */
    private void animateScrollTo(int destY, long duration, long startDelay, AnimationCallback endCallback) {
        // Starts from the live scrollY, so an animation begun on release continues from wherever
        // the drag left the content.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), destY);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        animator.addUpdateListener(new ScrollUpdateListener(this));
        animator.addListener(new AnimationEndListener(this, animator, destY, endCallback));
        animator.start();
    }

    /**
     * ListView是否滚动在顶端
     */
    public boolean isAtTop() {
        // No adapter, or an empty one with no list headers, counts as top. Otherwise the first
        // visible position must be 0 or 1, and the first child's top must be no higher than the
        // list's top; with no child laid out, the answer is false.
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null || (mListAdapter.isEmpty() && listView.getHeaderViewsCount() == 0)) {
            return true;
        }

        int position = listView.getFirstVisiblePosition();

        if (position > 1)
            return false;
        else {
            View firstVisibleChild = listView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= listView.getTop();
            }
        }
        return false;
    }

    /**
     * ListView是否滚动到底部（用于上拉加载）
     */
    public boolean isAtBottom() {
        // No adapter, or an empty one, counts as bottom. Otherwise the last visible position must
        // reach at least the second-to-last item (e.g. 18 for 20 items), and that child's bottom
        // must not pass the list's bottom.
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null || mListAdapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = mListAdapter.getCount() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // The child index is clamped to the last child in case the visible range exceeds the
            // child count.
            final int childIndex = Math.min(lastVisiblePosition - listView.getFirstVisiblePosition(), listView.getChildCount() - 1);
            final View childView = listView.getChildAt(childIndex);
            if (childView != null) {
                return childView.getBottom() <= listView.getBottom();
            }
        }
        return false;
    }

    /**
     * Measures a view that has no parent yet: missing params become match-parent width and
     * wrap-content height, a positive height is measured exactly, and any other height is
     * unspecified so the view reports its content height.
     */
    private void measureChild(View childView) {
        ViewGroup.LayoutParams p = childView.getLayoutParams();
        if (p == null) {
            p = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            childView.setLayoutParams(p);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        childView.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Yields the listView's adapter.
     */
    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }


    /**
     * Sets the listView's adapter
     */
    public void setAdapter(BaseAdapter mDataAdapter) {
        // The footer added in initView is already on the list, so the ListView wraps this adapter
        // together with it.
        listView.setAdapter(mDataAdapter);
    }


    /**
     * Sets the listView's item click event
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Sets the listView's view long click event
     */
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    /**
     * Sets the listView's selected view
     */
    public void setSelection(int position) {
        listView.setSelection(position);
    }


    /**
     * Sets the listView's selector
     */
    public void setSelector(Drawable selectorDrawable) {
        listView.setSelector(selectorDrawable);
    }

    /**
     * ListView是否处于正在刷新的状态
     */
    public boolean isRefreshing() {
        // Only state 3 counts, so states 5 and 6 are treated as idle by the touch code and by
        // finishRefresh.
        return state == 3;
    }


    /**
     * Adds a head view to the listView
     */
    public void addHeaderView(View headerView) {
        // Adds to the inner list, not the pull header; these headers also count in isAtTop's
        // empty-adapter check.
        listView.addHeaderView(headerView);
    }


    /**
     * Adds a foot view to the listView
     */
    public void addFooterView(View footerView) {
        listView.addFooterView(footerView);
    }

    /*
    * Return the listView's items count;
    * */
    public int getCount() {
        return listView.getCount();
    }

    //************************************
    //listView Methods
    //************************************
    public void setEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
    }


    public void setFooterDividersEnabled(boolean isEnable) {
        listView.setFooterDividersEnabled(isEnable);
    }


    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }


    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Forwards the listener to the inner list, so it receives touches that reach the list
        // rather than this container.
        listView.setOnTouchListener(l);
    }


    public ListView getmListView() {
        return listView;
    }


    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

}
