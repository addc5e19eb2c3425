/*
 * Pull-to-refresh list built as a ViewGroup with two children: a header (child 0) laid out just
 * above the top edge, and a ListView (child 1) filling the view. Pulling down scrolls this view
 * itself to a negative scrollY, which reveals the header. onInterceptTouchEvent claims vertical
 * drags only while the list is at its top. onTouchEvent moves the header through movePull,
 * switching between START and PREPARED as the pull crosses headerHeight. On release, PREPARED
 * becomes REFRESHING and onRelease animates to -headerHeight with a ListViewLoadFinisher; any
 * other state goes back to 0. All movement after release is run by one ScrollAnimator posted to
 * this view.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.ListScrollListener;
import unnamed.ListViewLoadFinisher;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.OnScrollFinishListener;
import unnamed.ScrollAnimator;

public class RefreshListView extends ViewGroup {

    /**
     * Used as shortDuration, which every animateTo call passes to the animator.
     */
    private static final int GO_BACK_DURATION = 200;
    private static final int ANIMATION_DURATION = 500;
    private static final int STATE_START = 1;    // 开始
    private static final int STATE_PREPARED = 2; // 预备
    private static final int STATE_REFRESHING = 3; // 正在刷新
    private static final int ANIM_FINISHED = 5;      // 刷新完成
    private static final int STATE_LOAD_FAILED = 6;

    private LayoutInflater layoutInflater;

    // 下拉头部，初始位于顶部之外，不可见
    private View headerView;
    // 响应用户下拉动作的View
    private ListView listView;
    private TextView headerText;
    // 刷新开始时的动画
    private AnimationDrawable refreshAnimation;
    private ImageView headerArrow;

    /**
     * Natural height of the header, measured once in init. It sets the header's exact measured
     * height and is the pull distance that switches START and PREPARED.
     */
    private int headerHeight;
    /**
     * The list's measured height, reused in onLayout and as this view's own height.
     */
    private int contentHeight;
    private View footerView;
    private int footerHeight;
    private View footerContentView;
    private View footerEndView;    // 已经到了最后的文字提示
    private TextView footerText;
    private ImageView footerImage; // 正在加载更多的显示
    private View footerProgressView;
    private AnimationDrawable loadMoreAnimation;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollAnimator scrollRunnable;
    private Interpolator interpolator;       // 滚动控制， 插补器
    private int shortDuration = GO_BACK_DURATION;
    private int longDuration = ANIMATION_DURATION;
    /**
     * Set only by the touch path in this class. START and PREPARED toggle in movePull, and
     * REFRESHING is set on release.
     */
    private int refreshState = STATE_START;
    private float lastTouchY;
    private float lastTouchX;
    private int touchSlop;
    private boolean canRefresh = true;
    private boolean canLoadMore = false;
    /**
     * Becomes true once a vertical drag at the list top has been claimed. From then until UP or
     * CANCEL, every event is intercepted without checking again.
     */
    private boolean intercepting = false;
    /**
     * Set in onRelease when a refresh starts. While true, onInterceptTouchEvent claims every event
     * and movePull no longer changes refreshState.
     */
    private boolean refreshing = false; // 整个刷新状态，刷新中还是空闲
    private boolean blockTouch = false; // 阻断控制

    /**
     * Set by a second-pointer down or up so the next move is skipped; lastTouchY may belong to
     * another finger, and the move would otherwise jump by the gap.
     */
    private boolean ignoreMove;
    /**
     * Written through setSavedPosition and restored as the list selection by resetFooter.
     */
    private int savedPosition;

    public RefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Disabling swaps the footer's loading content for its end view; enabling does not switch them
     * back here.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (!canLoadMore) {
            footerContentView.setVisibility(GONE);
            footerEndView.setVisibility(VISIBLE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    // Accessors used by the scroll listener, the scroll animator and the load finisher.
    public static boolean isCanLoadMore(RefreshListView view) {
        return view.canLoadMore;
    }

    public static boolean isRefreshing(RefreshListView view) {
        return view.refreshing;
    }

    public static boolean isBlockTouch(RefreshListView view) {
        return view.blockTouch;
    }

    public static boolean setBlockTouch(RefreshListView view, boolean block) {
        view.blockTouch = block;
        return block;
    }

    public static View getFooterContentView(RefreshListView view) {
        return view.footerContentView;
    }

    public static View getFooterEndView(RefreshListView view) {
        return view.footerEndView;
    }

    public static TextView getFooterText(RefreshListView view) {
        return view.footerText;
    }

    public static View getFooterProgressView(RefreshListView view) {
        return view.footerProgressView;
    }

    public static AnimationDrawable getLoadMoreAnimation(RefreshListView view) {
        return view.loadMoreAnimation;
    }

    public static AnimationDrawable getRefreshAnimation(RefreshListView view) {
        return view.refreshAnimation;
    }

    public static OnLoadMoreListener getLoadMoreListener(RefreshListView view) {
        return view.loadMoreListener;
    }

    public static OnRefreshListener getRefreshListener(RefreshListView view) {
        return view.refreshListener;
    }

    public static Interpolator getInterpolator(RefreshListView view) {
        return view.interpolator;
    }

    public static int setSavedPosition(RefreshListView view, int position) {
        view.savedPosition = position;
        return position;
    }

    public static void updateHeaderText(RefreshListView view) {
        view.updateHeaderTextByState();
    }

    /**
     * Both constructors that take attrs end up here; the single-argument one passes null.
     */
    private void init(Context context, AttributeSet attrs) {
        layoutInflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The inner list is created with this view's attrs, so list attributes in the layout XML
        // (visibility included) apply to it.
        listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // With over-scroll off, the list shows no edge glow of its own when pulled past its top.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new ListScrollListener(this));

        headerView = layoutInflater.inflate(R.layout.listview_header, null);

        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_arrow);

        // The header is inflated with no parent, so measureChild uses MATCH_PARENT/WRAP_CONTENT
        // defaults and an unspecified height, which gives its natural height.
        measureChild(headerView);
        headerHeight = headerView.getMeasuredHeight();

        footerView = layoutInflater.inflate(
                R.layout.listview_footer_progress, null);
        footerContentView = footerView
                .findViewById(R.id.listview_foot_more);
        footerEndView = footerView
                .findViewById(R.id.listview_foot_end);
        footerText = (TextView) footerView
                .findViewById(R.id.listview_foot_tip_textview);
        footerImage = (ImageView) footerView
                .findViewById(R.id.listview_foot_bg_imageview);
        footerProgressView = footerView
                .findViewById(R.id.listview_foot_progress);

        measureChild(footerView);
        footerHeight = footerView.getMeasuredHeight();

        // footer view同样是设置给全局view的，用来占位
        listView.addFooterView(footerView);

        // 高度自适应
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);

        addView(headerView);

        lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(lp);

        addView(listView);

        // Both backgrounds must be AnimationDrawables in the inflated layouts; any other drawable
        // makes these casts throw.
        refreshAnimation = (AnimationDrawable) headerArrow.getBackground();
        loadMoreAnimation = (AnimationDrawable) footerImage.getBackground();

        // If the XML marked the list GONE, that visibility moves to this wrapper: the list is
        // shown and the whole view is hidden.
        if (listView.getVisibility() == GONE) {
            listView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are then measured again below, using the incoming sizes as exact sizes
        // whatever the parent's mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int pWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int pHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        // 头部按实际宽度和固定的 headerHeight 测量
        getChildAt(0).measure(pWidthSpec,
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));

        // 测量 listView
        getChildAt(1).measure(pWidthSpec, pHeightSpec);
        // This view takes the list's size; e.g. an AT_MOST 800 px height spec gives the list, and
        // this view, exactly 800 px.
        contentHeight = getChildAt(1).getMeasuredHeight();

        setMeasuredDimension(getChildAt(1).getMeasuredWidth(), contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        // The header sits from paddingTop - headerHeight to paddingTop, just outside the visible
        // area. With headerHeight 120, a scrollY of -120 shows all of it.
        getChildAt(0).layout(
                paddingLeft,
                paddingTop - headerHeight,
                paddingLeft + getMeasuredWidth() - paddingRight,
                paddingTop);

        getChildAt(1).layout(
                paddingLeft,
                paddingTop,
                paddingLeft + getMeasuredWidth() - paddingRight,
                paddingTop + contentHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canRefresh && !canLoadMore) {
            return false;
        }

        // During a refresh every touch is taken from the list and handled by onTouchEvent.
        if (refreshing) {
            return true;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            intercepting = false;
            return false;
        }

        if (action != MotionEvent.ACTION_DOWN && intercepting) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // Away from the top, the parent is asked not to steal the gesture, so the list can
                // scroll normally.
                if (!isListAtTop()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                lastTouchY = event.getY();
                lastTouchX = event.getX();
                intercepting = false;
                ignoreMove = false;
                break;

            case MotionEvent.ACTION_MOVE:

                // 看是上移还是下移
                float dy = event.getY() - lastTouchY;
                float absDy = Math.abs(dy);
                float dx = Math.abs(event.getX() - lastTouchX);

                // 横向滑动时允许父控件拦截
                if (dx > touchSlop && dx > absDy && absDy < touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // lastTouchY moves only once the slop is passed, so dy is measured from the last
                // point that crossed it.
                if (absDy > touchSlop && !blockTouch) {
                    lastTouchY = event.getY();
                    // 下移但listView不在顶部不拦截
                    if (dy > 0) {
                        // A downward drag is claimed only when refresh is enabled and the list is
                        // at its top. The move that triggered the claim is also passed to the
                        // list.
                        if (canRefresh && isListAtTop()) {
                            intercepting = (Math.abs(getScrollY()) > 0
                                    || dy > 0.5F);
                            if (intercepting) {
                                listView.onTouchEvent(event);
                            }
                        }

                    } else if (dy < 0 && getScrollY() < 0 && canRefresh && isListAtTop()) {  // 往上移动
                        intercepting = (Math.abs(getScrollY()) > 0
                                || dy > 0.5F);
                        if (intercepting) {
                            listView.onTouchEvent(event);
                        }
                    }

                }
                break;
        }

        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchHandled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                intercepting = false;
                ignoreMove = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!ignoreMove) {
                    float y = event.getY();
                    float dy = y - lastTouchY;
                    lastTouchY = y;

                    if (dy > 0) { // 移动
                        if (canRefresh && isListAtTop()) {
                            // Damping: a finger move of 50 px moves the header 20 px.
                            movePull(dy / 2.5F); // 触摸时，实际滑动的距离小，体验就会好一点
                            touchHandled = true;
                        } else {
                            intercepting = false;
                        }

                    } else if (dy < 0) {
                        // Upward moves only shrink a visible header. Once scrollY reaches 0,
                        // intercepting is cleared and the gesture is left to the list.
                        if (getScrollY() < 0 && canRefresh && isListAtTop()) {
                            movePull(dy / 2.5F);
                            touchHandled = true;
                        } else {
                            intercepting = false;
                        }
                    }
                } else {
                    ignoreMove = false;
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release only counts at the list top. There, a PREPARED pull is marked REFRESHING
                // before onRelease picks where to animate.
                if (isListAtTop()) {
                    intercepting = false;
                    if (canRefresh && refreshState == STATE_PREPARED) {
                        markRefreshing();
                        touchHandled = true;
                    }
                    onRelease();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                ignoreMove = true;
                break;
        }

        return touchHandled;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        listView.setOnTouchListener(l);
    }

    protected void movePull(float dy) {
        int scrollY = getScrollY();

        // scrollY is negative while the header shows. Example: scrollY -10 and dy -20 give -10 +
        // 20 = 10 >= 0, so the view snaps to 0 instead of going past rest.
        if (dy < 0 && scrollY - dy >= 0) {
            scrollTo(0, 0);

        } else { // dy > 0 || scrollY - dy < 0
            // A positive dy makes scrollY more negative; the int cast drops fractions, so a dy of
            // 0.8 moves nothing.
            scrollBy(0, -(int) dy);
            scrollY = Math.abs(getScrollY());
            if (canRefresh && !refreshing) {
                // Example with headerHeight 120: a pull to 121 moves START to PREPARED and updates
                // the text; dropping back to 120 or less returns to START.
                if (scrollY > headerHeight && refreshState == STATE_START) {
                    refreshState = STATE_PREPARED;
                    updateHeaderTextByState();
                } else if (scrollY <= headerHeight && refreshState == STATE_PREPARED) {
                    refreshState = STATE_START;
                    updateHeaderTextByState();
                }
            }
        }
    }

    private void markRefreshing() {
        // Has no effect while a refresh is already running.
        if (!refreshing) {
            refreshState = STATE_REFRESHING;
        }

    }

    private void onRelease() {
        // Three outcomes: a REFRESHING state within the header height just springs back; a
        // REFRESHING state beyond it starts the refresh and parks the header at -headerHeight;
        // anything else returns to 0.
        int scrollY = Math.abs(getScrollY());

        if (refreshState == STATE_REFRESHING && scrollY <= headerHeight) {
            animateTo(0);  // 小动画
        } else if (refreshState == STATE_REFRESHING) {
            refreshing = true;
            // 下拉后，恢复时候刷新数据
            animateTo(-headerHeight, new ListViewLoadFinisher(this));

        } else {
            animateTo(0);
        }
    }

    /**
     * Maps each state to the header label; any unknown state falls back to the START label.
     */
    private void updateHeaderTextByState() {
        switch (refreshState) {
            case STATE_START:
                headerText.setText("下拉刷新");
                break;

            case STATE_PREPARED:
                headerText.setText("释放刷新");
                break;

            case STATE_REFRESHING:
                headerText.setText("正在刷新");
                break;

            case ANIM_FINISHED:
                headerText.setText("刷新完成");
                break;

            case STATE_LOAD_FAILED:
                headerText.setText("页面加载失败");
                break;

            default:
                headerText.setText("下拉刷新");
                break;
        }
    }

    /**
     * Restores the saved list selection and zeroes the footer's top padding, keeping its other
     * padding.
     */
    public void resetFooter() {
        setSelection(savedPosition);
        footerView.setPadding(footerView.getPaddingLeft(), 0,
                footerView.getPaddingRight(), footerView.getPaddingBottom());
        footerView.invalidate();
    }

    private void animateTo(int newScrollY) {
        animateWithDelay(newScrollY, shortDuration, 0, null);
    }

    private void animateTo(int newScrollY, OnScrollFinishListener finishListener) {
        animateWithDelay(newScrollY, shortDuration, 0, finishListener);
    }

    /**
     * Only one animator drives the scroll at a time: the previous one is stopped before the new
     * one starts from the current scrollY.
     */
    private void animateWithDelay(int newScrollY, long duration, long delay,
                                  OnScrollFinishListener finishListener) {
        // 约等于清除前一个
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        // 从哪里开始，到哪里结束
        int sy = getScrollY();

        // Created lazily but before the animator, and kept for reuse; it is exposed through
        // getInterpolator.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }

        scrollRunnable = new ScrollAnimator(this, sy, newScrollY, duration, finishListener);

        // Both animateTo overloads pass a delay of 0, so the animator is posted without delay.
        if (delay > 0) {
            // 执行动画
            // 此方法是添加消息到队列中去，且是尾部
            postDelayed(scrollRunnable, delay);

        } else {
            post(scrollRunnable);
        }
    }

    /**
     * A null adapter, or an empty adapter with no header views, counts as at top. Otherwise the
     * first visible position must be 0 or 1, and the first child's top must not be above the
     * list's top within this view.
     */
    public boolean isListAtTop() {  // 列表最开始
        Adapter adapter = listView.getAdapter();
        if (adapter != null && (!adapter.isEmpty() || listView.getHeaderViewsCount() != 0)) {
            // 第一个是不是有空的地方（即使是最后一个，只要没画出来，也是空的），或者则是顶部
            if (listView.getFirstVisiblePosition() <= 1) {
                View firstView = listView.getChildAt(0);
                if (firstView != null) {
                    // 顶部是否在外面
                    return firstView.getTop() >= listView.getTop();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The adapter count includes the footer added in init. Example: 20 rows plus the footer gives
     * lastPov 20, so a last visible position of 19 or 20 goes on to the bottom-edge check. A null
     * or empty adapter counts as at bottom.
     */
    public boolean isListAtBottom() {
        Adapter adapter = listView.getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            int lastPov = adapter.getCount() - 1;
            int pos = listView.getLastVisiblePosition();
            if (pos >= lastPov - 1) {
                // Clamped to the last child so the index stays within the children actually laid
                // out.
                int childPos = Math.min(
                        pos - listView.getFirstVisiblePosition(),
                        listView.getChildCount() - 1);
                View lastView = listView.getChildAt(childPos);
                if (lastView != null) {
                    // 底部停留在 listView 的可见域之内
                    return lastView.getBottom() <= listView.getBottom();
                }
            }
            return false;
        }
        return true;
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This one-argument overload measures views before they have a parent. An explicit
        // positive height is used exactly; any other height is measured unconstrained.
        int childWidth = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeight;
        if (lpHeight > 0) {
            childHeight = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidth, childHeight);
    }

    // -----------------------------------------------------------------
    // The ListView APIs that pass through the parent APIs
    // -----------------------------------------------------------------

    /**
     * Get the adapter associated with this view.
     *
     * @return The adapter used by the ListView.
     */
    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setAdapter(BaseAdapter adapter) {
        // The list adapter is replaced; the footer added in init stays in the list.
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

    public int getCount() {
        // The count is the list's and includes the footer view.
        return listView.getCount();
    }

    public void setEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        listView.setFooterDividersEnabled(footerDividersEnabled);
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    public ListView getmListView() {
        return listView;
    }

}
