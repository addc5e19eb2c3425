/*
 * A ViewGroup that puts a header just above an inner ListView and lets the user drag the whole
 * view down, making scrollY negative, to start a refresh, while a footer inside the list shows
 * load-more progress, a no-more-data message or a failure message. onInterceptTouchEvent decides
 * when a vertical drag belongs to this view rather than to the list. onTouchEvent then moves the
 * content through pullScroll, which sets state 1 or 2 by comparing the pull distance with
 * headerHeight. On release, enterRefreshing and settleScroll choose where to animate. The helper
 * listener classes read and write the private state through the static accessors. A refresh is
 * ended with finishLoadMore or one of its aliases, and the footer is changed with
 * setLoadMoreState.
 */
package com.valnetec.common.ui.pull;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.progress.CircularProgressView;

import unnamed.CocoHeaderType;
import unnamed.DifferenceHandler;
import unnamed.FooterClickListener;
import unnamed.HeaderClickListener;
import unnamed.ImageLoadHelper;
import unnamed.ListScrollListener;
import unnamed.LoadMoreCallback5;
import unnamed.NavigatorModule;
import unnamed.PendingRunnable;
import unnamed.PullResetCallback;
import unnamed.RefreshCollapseCallback;
import unnamed.RefreshCompleteCallback;
import unnamed.RefreshHoldCallback;
import unnamed.RefreshListener6;
import unnamed.ScrollAnimationCallback;
import unnamed.ScrollAnimatorListener;
import unnamed.ScrollUpdateListener;

public class PullToRefreshListView extends ViewGroup {

    /**
     * When canRefresh and canLoadMore are both false, onInterceptTouchEvent returns false at once
     * and the list handles every touch.
     */
    private boolean canRefresh = true;
    private boolean canLoadMore = false;
    /**
     * intercepting is true once this view has claimed a vertical drag; it is cleared on DOWN, UP
     * and CANCEL.
     */
    private boolean intercepting = false;
    /**
     * While loading is true, onInterceptTouchEvent starts no pull and startRefresh does nothing;
     * setLoadMoreState clears it and helpers set it through setLoading.
     */
    private boolean loading = false;
    /**
     * dataLoadedDone is set by load state 8 and cleared by finishLoadMore, reset and
     * setDataLoadedDone(false).
     */
    private boolean dataLoadedDone = false;

    private ViewGroup footerView;
    private ListView listView;
    private View loadingLayout;
    private TextView moreText;
    private CircularProgressView loadingProgress;

    /**
     * headerHeight is the pull distance past which a release starts a refresh, and the negative
     * scrollY of the held refreshing position; onMeasure measures it again on every pass.
     */
    private int headerHeight;
    private int contentHeight;
    private int footerHeight;

    /**
     * showLoadingFooter restores the list to selectionPosition, which helpers write through
     * setSelectionPosition.
     */
    private int selectionPosition;
    private float lastY;
    private float lastX;

    /**
     * multiTouch is set by a second-pointer event; while it is set, MOVE events do not scroll.
     */
    private boolean multiTouch;
    private long lastTime;

    private RefreshListener6 refreshListener;
    private LoadMoreCallback5 loadMoreListener;
    private CocoHeaderType stateListener;
    private LayoutInflater inflater;

    // 1: pulling, 2: ready to release, 3: refreshing, 5: touched while refreshing
    private int state = 1;
    /**
     * Both values are in milliseconds. delayDuration keeps the header in place for 500 ms after a
     * refresh before it animates away.
     */
    private int animDuration = 200;
    private int delayDuration = 500;
    /**
     * touchSlop is the platform's scaled slop; a finger must move more than this vertically before
     * a drag is claimed.
     */
    private int touchSlop;

    private View loadFailureView;
    private View noMoreDataView;

    private boolean reachedTop = false;
    private View loadingImageLayout;

    private Runnable pendingRunnable = new PendingRunnable(this);

    /**
     * One static interpolator is shared by every scroll animator of every instance.
     */
    private static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private CharSequence noMoreDataText;
    private CharSequence loadFailureText;

    // Accessors used by the helper listeners and callbacks.
    public static int setSelectionPosition(PullToRefreshListView view, int position) {
        view.selectionPosition = position;
        return position;
    }

    public static long setLastTime(PullToRefreshListView view, long time) {
        view.lastTime = time;
        return time;
    }

    public static boolean getCanLoadMore(PullToRefreshListView view) {
        return view.canLoadMore;
    }

    public static boolean setLoading(PullToRefreshListView view, boolean loading) {
        view.loading = loading;
        return loading;
    }

    /**
     * This goes through setState so the header listener is told, unlike a direct write to the
     * field.
     */
    public static void dispatchState(PullToRefreshListView view, int state) {
        view.setState(state);
    }

    public static boolean isLoading(PullToRefreshListView view) {
        return view.loading;
    }

    public static boolean isDataLoadedDone(PullToRefreshListView view) {
        return view.dataLoadedDone;
    }

    public static TextView getMoreText(PullToRefreshListView view) {
        return view.moreText;
    }

    public static LoadMoreCallback5 getLoadMoreListener(PullToRefreshListView view) {
        return view.loadMoreListener;
    }

    public static CocoHeaderType getStateListener(PullToRefreshListView view) {
        return view.stateListener;
    }

    public static long getLastTime(PullToRefreshListView view) {
        return view.lastTime;
    }

    public static RefreshListener6 getRefreshListener(PullToRefreshListView view) {
        return view.refreshListener;
    }

    public static Runnable getPendingRunnable(PullToRefreshListView view) {
        return view.pendingRunnable;
    }

    /**
     * initView builds both children here, so the view is complete before any attribute or listener
     * is set.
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

    public void setOnRefreshListener(RefreshListener6 listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreCallback5 listener) {
        loadMoreListener = listener;
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        // The inner list is built with this view's attrs, so list attributes set in XML on this
        // view apply to it; over-scroll is turned off so only this view reacts to pulling at the
        // top.
        listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new ListScrollListener(this));

        // stateListener is set only when the created header implements CocoHeaderType; otherwise
        // setState just stores the value.
        View view = DifferenceHandler.getHandler(NavigatorModule.class).createHeaderView(getContext(), getClass(),
            CocoHeaderType.class);

        if (view instanceof CocoHeaderType) {
            stateListener = (CocoHeaderType) view;
        }

        // The header is measured here so headerHeight has a value before the first layout;
        // onMeasure replaces it later.
        measureChild(view);
        headerHeight = view.getMeasuredHeight();

        view.setOnClickListener(new HeaderClickListener(this));

        footerView = (ViewGroup) inflater.inflate(R.layout.foot_view, null, false);
        loadingLayout = footerView.findViewById(R.id.loading_layout);
        moreText = (TextView) footerView.findViewById(R.id.more);
        loadingProgress = (CircularProgressView) footerView.findViewById(R.id.loading);
        loadingImageLayout = footerView.findViewById(R.id.loading_image_view_layout);
        footerView.setOnClickListener(new FooterClickListener(this));
        measureChild(footerView);
        footerHeight = footerView.getMeasuredHeight();
        // The footer starts hidden by a negative top padding before it is added to the list.
        resetFootPadding();
        listView.addFooterView(footerView);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // The order of addView calls matters: onMeasure and onLayout treat child 0 as the header
        // and child 1 as the list.
        addView(view);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        addView(listView);


        // The shared attrs can make the list GONE. In that case the list is made visible and this
        // whole view is hidden, so the visibility is applied to the wrapper instead.
        if (listView.getVisibility() == GONE) {
            listView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    /**
     * Any earlier failure view found by the fixed id is removed first, so repeated calls keep one.
     * The new view is given that id, starts GONE and is shown only by load state 9.
     */
    public void setLoadFailureFootView(View footView) {
        View lastFoot = footerView.findViewById(R.id.pull_to_refresh_foot_load_failure);
        if (lastFoot != null) {
            footerView.removeView(lastFoot);
            loadFailureView = null;
        }

        footView.setId(R.id.pull_to_refresh_foot_load_failure);
        footerView.addView(footView);
        loadFailureView = footView;
        loadFailureView.setVisibility(GONE);
    }

    /**
     * Works like setLoadFailureFootView with a separate id; this view is shown only by load state
     * 8.
     */
    public void setNoMoreDataFootView(View footView) {
        View lastFoot = footerView.findViewById(R.id.pull_to_refresh_foot_no_more_data);
        if (lastFoot != null) {
            footerView.removeView(lastFoot);
            noMoreDataView = null;
        }

        footView.setId(R.id.pull_to_refresh_foot_no_more_data);
        footerView.addView(footView);
        noMoreDataView = footView;
        noMoreDataView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        // The list is measured to the exact parent size and the header to the parent width; this
        // view takes the list's size, so the header adds no height.
        getChildAt(0).measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // headerHeight is taken from this pass, so a header whose content changes size keeps a
        // matching pull threshold.
        headerHeight = getChildAt(0).getMeasuredHeight();
        getChildAt(1).measure(width, height);
        contentHeight = getChildAt(1).getMeasuredHeight();

        int realWidth = getChildAt(1).getMeasuredWidth();
        setMeasuredDimension(realWidth, contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        // The header spans paddingTop - headerHeight up to paddingTop, just above the visible
        // area. With headerHeight 150 and no padding it spans -150..0, and scrollY -150 shows all
        // of it.
        getChildAt(0).layout(paddingLeft, paddingTop - headerHeight,
            paddingLeft + getMeasuredWidth() - paddingRight, paddingTop);
        getChildAt(1).layout(paddingLeft, paddingTop,
            paddingLeft + getMeasuredWidth() - paddingRight, paddingTop + contentHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canRefresh && !canLoadMore) {
            return false;
        }

        int action = event.getAction();

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            intercepting = false;
            return false;
        }

        // Once intercepting is true, later MOVE events skip this block and the method keeps
        // returning true until UP or CANCEL.
        if (action == MotionEvent.ACTION_DOWN || !intercepting) {

            // Events are only examined while the view is at rest or pulled down (scrollY <= 0);
            // otherwise they are left to the list.
            if (getScrollY() <= 0) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // If the list is not at its top, the parent is asked not to intercept, so
                        // the list can scroll itself.
                        if (!isTopVisible()) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        lastY = event.getY();
                        lastX = event.getX();
                        intercepting = false;
                        multiTouch = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float offset = event.getY() - lastY;
                        float offsetY = Math.abs(offset);
                        float offsetX = Math.abs(event.getX() - lastX);

                        // A move that is mostly horizontal (past the slop across and under it
                        // vertically) gives the parent back the right to intercept.
                        if (offsetX > touchSlop && offsetX > offsetY && offsetY < touchSlop) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }

                        // lastY moves only once the slop is passed, so offset in later events is
                        // measured from that point.
                        if (offsetY > touchSlop && !loading) {
                            lastY = event.getY();
                            if (offset > 0) {
                                if (canRefresh && isTopVisible()) {
                                    intercepting =
                                        Math.abs(getScrollY()) > 0 || offset > 0.5f;
                                    if (intercepting) {
                                        listView.onTouchEvent(event);
                                    }
                                }
                            } else if (offset < 0) {
                                if (getScrollY() < 0) {
                                    if (canRefresh && isTopVisible()) {
                                        // offset is negative here, so the result depends only on
                                        // getScrollY(), which the check above made nonzero: an
                                        // upward drag while the header is partly shown is always
                                        // claimed.
                                        intercepting =
                                            Math.abs(getScrollY()) > 0 || offset > 0.5f;
                                        if (intercepting) {
                                            listView.onTouchEvent(event);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            } else {
                return false;
            }
        }

        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                intercepting = false;
                multiTouch = false;
                // A touch during a refresh sets state 5 through setStateHold and returns true, so
                // the rest of the gesture comes to this method.
                if (isRefreshing()) {
                    setStateHold();
                    handled = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reachedTop = false;
                // The view settles only if the list top is visible on release; otherwise scrollY
                // is left as it is.
                if (isTopVisible()) {
                    intercepting = false;
                    // State 2 means the pull passed headerHeight. enterRefreshing writes state 3
                    // directly, without telling the header listener, before settleScroll picks its
                    // branch.
                    if (canRefresh && state == 2) {
                        enterRefreshing();
                        handled = true;
                    } else {
                        handled = false;
                    }

                    settleScroll();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (multiTouch) {
                    // Falls through: the multi-touch flag is set again below.
                    multiTouch = false;
                } else {
                    float y = event.getY();
                    float offset = y - lastY;
                    lastY = y;

                    // Finger movement is divided by 1.6 so the content lags the finger: a 16 px
                    // move scrolls 10 px. The int cast in pullScroll drops moves under 1.6 px.
                    if (offset > 0) {
                        if (canRefresh && isTopVisible() && !isRefreshing()) {
                            pullScroll(offset / 1.6f);
                            handled = true;
                        } else {
                            intercepting = false;
                        }
                    } else if (offset < 0) {
                        if (getScrollY() < 0 && canRefresh && isTopVisible()) {
                            pullScroll(offset / 1.6f);
                            // reachedTop marks that pushing up has brought scrollY back to 0 or
                            // above; it is cleared on release.
                            if (getScrollY() >= 0) {
                                reachedTop = true;
                            }
                            handled = true;
                        } else {
                            intercepting = false;
                        }
                    }

                    break;
                }

            // Because the MOVE branch falls through to here, multiTouch stays set once set, so
            // every later MOVE of the gesture is ignored until the next ACTION_DOWN clears it.
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = true;
                break;
        }

        return handled;
    }

    /**
     * pullScroll scrolls by -scrollY and then sets state 1 or 2 while not refreshing. During a
     * refresh, a further downward pull is dropped once the header is fully shown. Example with
     * headerHeight 150: scrollY -140 plus a 16 px pull gives -156, progress 156 > 150, so the
     * state becomes 2. setState runs on every move, so the listener hears the same state many
     * times.
     */
    protected void pullScroll(float scrollY) {
        int desY = getScrollY();
        if (!isRefreshing() || Math.abs(desY) < headerHeight || !(scrollY > 0)) {
            scrollBy(0, -(int) scrollY);
            int progress = Math.abs(getScrollY());
            if (canRefresh && !isRefreshing()) {
                if (progress > headerHeight) {
                    setState(2);
                } else if (progress <= headerHeight) {
                    setState(1);
                }
            }
        }
    }

    private void enterRefreshing() {
        if (!isRefreshing()) {
            state = 3;
        }
    }

    /**
     * There are three outcomes. Refreshing with the header shown no more than headerHeight
     * collapses to 0 after delayDuration. Refreshing past headerHeight animates back to exactly
     * -headerHeight. Otherwise the view returns to 0 without delay.
     */
    private void settleScroll() {
        int desY = Math.abs(getScrollY());

        if (isRefreshing() && desY <= headerHeight) {
            animateScroll(0, animDuration, delayDuration, new RefreshCollapseCallback(this));
        } else if (isRefreshing()) {
            animateScrollTo(-headerHeight, new RefreshHoldCallback(this));
        } else {
            animateScroll(0, animDuration, 0, new PullResetCallback(this));
        }
    }

    /**
     * Every state change goes through setState so the header, if it is a CocoHeaderType, is
     * notified.
     */
    private void setState(int state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(this, state);
        }
    }

    private void setStateHold() {
        setState(5);
    }

    /**
     * This acts only while state is 3; otherwise the call is ignored. It clears the footer text
     * and dataLoadedDone, stops the spinner, reports newState, then animates the scroll back to 0
     * after delayDuration.
     */
    public void finishLoadMore(int newState) {
        if (isRefreshing()) {
            dataLoadedDone = false;
            moreText.setText(null);
            loadingProgress.stopAnimation();
            setState(newState);
            animateScroll(0, animDuration, delayDuration, new RefreshCompleteCallback(this));
        }
    }

    /** finishLoadMore under the name many callers use: ends a refresh with state 5 or 6. */
    public void setRefreshState(int newState) {
        finishLoadMore(newState);
    }

    /**
     * The state under the name many callers use: 5 (done) or 6 (failed) ends a refresh, as
     * finishLoadMore does; 7 hidden, 8 no more data, 9 failed set the footer (setLoadMoreState).
     */
    public void setStatus(int loadState) {
        if (loadState == 5 || loadState == 6) {
            finishLoadMore(loadState);
        } else {
            setLoadMoreState(loadState);
        }
    }

    public void setLoadFailureText(CharSequence text) {
        loadFailureText = text;
    }

    public void setNoMoreDataText(CharSequence text) {
        noMoreDataText = text;
    }

    // 7: footer hidden, 8: no more data, 9: load failed
    public void setLoadMoreState(int loadState) {
        // When canLoadMore is false nothing changes, and loading is not cleared either.
        if (canLoadMore) {
            if (loadState == 7) {
                resetFootPadding();
            } else if (loadState == 9) {
                loadingProgress.stopAnimation();
                if (loadFailureView == null) {
                    if (loadingImageLayout != null) {
                        loadingImageLayout.setVisibility(GONE);
                    }
                    // An empty or unset loadFailureText falls back to a fixed built-in text; the
                    // no-more-data branch below does the same.
                    moreText.setText(TextUtils.isEmpty(loadFailureText) ? "\u9875\u9762\u52a0\u8f7d\u5931\u8d25" : loadFailureText);
                } else {
                    loadFailureView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    if (noMoreDataView != null) {
                        noMoreDataView.setVisibility(GONE);
                    }
                }
            } else if (loadState == 8) {
                dataLoadedDone = true;
                loadingProgress.stopAnimation();
                if (noMoreDataView == null) {
                    if (loadingImageLayout != null) {
                        loadingImageLayout.setVisibility(GONE);
                    }
                    moreText.setText(TextUtils.isEmpty(noMoreDataText) ? "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86\u54e6" : noMoreDataText);
                } else {
                    noMoreDataView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    if (loadFailureView != null) {
                        loadFailureView.setVisibility(GONE);
                    }
                }
            }
            // loading is cleared for every state handled here, including values other than 7, 8
            // and 9, which lets pulls and startRefresh run again.
            loading = false;
            ImageLoadHelper.resumeLoading();
        }
    }

    /** Ends a refresh with the given header state (5 done, 6 failed): same as finishLoadMore. */
    public void onRefreshComplete(int state) {
        finishLoadMore(state);
    }

    /** Ends a refresh as done. */
    public void onRefreshComplete() {
        finishLoadMore(5);
    }

    /** Same as onRefreshComplete(state). */
    public void finishRefresh(int state) {
        finishLoadMore(state);
    }

    /** Ends a load-more with the footer state (7 more to come, 8 no more data, 9 failed). */
    public void onLoadMoreComplete(int loadState) {
        setLoadMoreState(loadState);
    }

    /** Same as onLoadMoreComplete. */
    public void setPendingState(int loadState) {
        setLoadMoreState(loadState);
    }

    /** Same as onRefreshComplete(state). */
    public void setHeaderState(int state) {
        finishLoadMore(state);
    }

    /** Same as onLoadMoreComplete(state). */
    public void setFooterState(int loadState) {
        setLoadMoreState(loadState);
    }

    /** Forgets that all data was loaded, for a list that is about to be filled again. */
    public void reset() {
        // State 7 hides the footer again by restoring its negative padding.
        setDataLoadedDone(false);
        setLoadMoreState(7);
    }

    public void setDataLoadedDone(boolean dataLoadedDone) {
        this.dataLoadedDone = dataLoadedDone;
    }

    // Hides the footer by moving it up by its own height.
    private void resetFootPadding() {
        // A top padding of 1 - footerHeight moves the footer up so only one pixel remains: with
        // footerHeight 120 the padding is -119.
        footerView.setPadding(footerView.getPaddingLeft(), 1 - footerHeight, footerView.getPaddingRight(),
            footerView.getPaddingBottom());
        footerView.invalidate();
        loadingProgress.stopAnimation();
    }

    public void showLoadingFooter() {
        // The list is first moved to selectionPosition; then zero top padding reveals the footer,
        // and any custom failure or no-more-data view is hidden in favour of the spinner.
        setSelection(selectionPosition);
        footerView.setPadding(footerView.getPaddingLeft(), 0, footerView.getPaddingRight(),
            footerView.getPaddingBottom());
        footerView.invalidate();
        loadingLayout.setVisibility(VISIBLE);
        loadingImageLayout.setVisibility(VISIBLE);
        if (loadFailureView != null) {
            loadFailureView.setVisibility(GONE);
        }
        if (noMoreDataView != null) {
            noMoreDataView.setVisibility(GONE);
        }
        loadingProgress.startAnimation();
    }

    /**
     * This runs only when neither refreshing nor loading. It jumps the header fully into view
     * without animation, then calls refreshListener, which must be set by then.
     */
    public void startRefresh() {
        if (!isRefreshing() && !loading) {
            setState(3);
            scrollTo(0, -headerHeight);
            refreshListener.onRefresh();
        }
    }

    private void animateScrollTo(int y, ScrollAnimationCallback callback) {
        animateScroll(y, animDuration, 0L, callback);
    }

    private void animateScroll(int y, long duration, long delay, ScrollAnimationCallback callback) {
        // The animation runs from the current scrollY to y. The listener objects are given this
        // view, the animator, the target and the callback, and they handle the updates and the
        // end.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(decelerateInterpolator);
        animator.addUpdateListener(new ScrollUpdateListener(this));
        animator.addListener(new ScrollAnimatorListener(this, animator, y, callback));
        animator.start();
    }

    /**
     * A missing adapter, or an empty adapter with no header views, counts as at the top. Otherwise
     * the first visible position must be 0 or 1, and the first child's top, in list coordinates,
     * must be at or below listView.getTop(), which is paddingTop in this view's coordinates.
     */
    public boolean isTopVisible() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || (adapter.isEmpty() && listView.getHeaderViewsCount() == 0)) {
            return true;
        }
        if (listView.getFirstVisiblePosition() <= 1) {
            View firstChild = listView.getChildAt(0);
            if (firstChild != null) {
                return firstChild.getTop() >= listView.getTop();
            }
        }
        return false;
    }

    /**
     * Position lastItemPosition - 1 also qualifies: with 20 items, a last visible position of 18
     * goes on to test whether that child's bottom lies within the list. childIndex is clamped to
     * the last existing child.
     */
    public boolean isBottomVisible() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            int childIndex = Math.min(lastVisiblePosition - listView.getFirstVisiblePosition(),
                listView.getChildCount() - 1);
            View lastChild = listView.getChildAt(childIndex);
            if (lastChild != null) {
                return lastChild.getBottom() <= listView.getBottom();
            }
        }
        return false;
    }

    /**
     * The view gets AbsListView params when it has none, since it may be added to a list. Width is
     * unbounded unless the params fix it, and height is exact only for a positive fixed height.
     */
    private void measureChild(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        view.measure(widthSpec,
            height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setSelector(Drawable drawable) {
        listView.setSelector(drawable);
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public boolean removeHeaderView(View view) {
        return listView.removeHeaderView(view);
    }

    public int getHeaderViewsCount() {
        return listView.getHeaderViewsCount();
    }

    public void addFooterView(View view) {
        listView.addFooterView(view);
    }

    public int getCount() {
        return listView.getCount();
    }

    public void setEmptyView(View view) {
        listView.setEmptyView(view);
    }

    public void setFooterDividersEnabled(boolean enabled) {
        listView.setFooterDividersEnabled(enabled);
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        listView.setOnTouchListener(listener);
    }

    public ListView getmListView() {
        return listView;
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setDivider(Drawable drawable) {
        listView.setDivider(drawable);
    }

    /**
     * Only state 3 counts; states 5 and 6 report false.
     */
    public boolean isRefreshing() {
        return state == 3;
    }
}
