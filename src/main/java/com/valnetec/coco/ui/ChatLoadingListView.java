/*
 * Adds a pull-to-load header to a ListView. The header is hidden by a negative top padding equal
 * to its measured height and is revealed by animating that padding to 0. onTouchEvent records
 * whether the last gesture ended lower than it started. When scrolling goes idle at the top after
 * such a gesture, onScrollStateChanged starts the reveal animation. The owner must call
 * finishRefresh to stop the spinner and hide the header again, while animator listeners reach the
 * private state through the static accessors. Scroll state also pauses image loading while the
 * list moves and resumes it when idle.
 */
package com.valnetec.coco.ui;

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

import com.valnetec.coco.R;
import com.valnetec.coco.ui.progress.CircularProgressView;

import unnamed.AppLogger;
import unnamed.CleanupAnimatorListener;
import unnamed.FinishRefreshListener;
import unnamed.HeaderAnimatorUpdateListener;
import unnamed.ImageLoadHelper;
import unnamed.PreChatListener;
import unnamed.SetSelectionRunnable;
import unnamed.StartRefreshListener;

public class ChatLoadingListView extends ListView implements AbsListView.OnScrollListener
{

	private LayoutInflater inflater;

	private View headerView;
	private CircularProgressView progressView;

	private PreChatListener preChatListener;

	/**
	 * While true, touches are swallowed without scrolling the list and no new refresh can start;
	 * it is written through setRefreshing and by finishRefresh.
	 */
	private boolean refreshing = false;
	/**
	 * Gates both starting a refresh and finishRefresh.
	 */
	private boolean canRefresh = true;

	/**
	 * Measured once in init; -headerHeight is the padding that hides the header completely.
	 */
	private int headerHeight;

	private int firstVisibleItem;
	private float downY;

	/**
	 * Set by the last ACTION_UP: true when the finger ended below where it went down.
	 */
	private boolean pullDown = false;


	// Accessors used by the header animation listeners.
	public static CircularProgressView getProgressView(ChatLoadingListView view)
	{
		return view.progressView;
	}

	public static void updateHeaderPadding(ChatLoadingListView view, int paddingTop)
	{
		view.applyHeaderPadding(paddingTop);
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setRefreshing(ChatLoadingListView view, boolean refreshing)
	{
		view.refreshing = refreshing;
		return refreshing;
	}

	public static PreChatListener getPreChatListener(ChatLoadingListView view)
	{
		return view.preChatListener;
	}

	public ChatLoadingListView(Context context)
	{
		super(context);
		init(context);
	}

	public ChatLoadingListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ChatLoadingListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public void setCanRefresh(boolean canRefresh)
	{
		this.canRefresh = canRefresh;
	}

	public void setOnLoadPreChatListener(PreChatListener preChatListener)
	{
		this.preChatListener = preChatListener;
	}

	public int getHeaderHeight()
	{
		return headerHeight;
	}

	private void init(Context context)
	{
		setOverScrollMode(OVER_SCROLL_NEVER);
		this.inflater = LayoutInflater.from(context);

		// Inflated with no parent, so its layout params may be null; measureView supplies defaults
		// for that case.
		this.headerView = inflater.inflate(R.layout.chat_loading, null);
		// Measured before being added, because its height is needed for the hiding padding before
		// any layout pass.
		measureView(headerView);
		this.headerHeight = headerView.getMeasuredHeight();
		this.progressView = (CircularProgressView) headerView.findViewById(R.id.progress_view);

		resetHeaderPadding();
		addHeaderView(headerView);

		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			ImageLoadHelper.resumeLoading();
			// A refresh starts only when the list is idle, the first visible row is the header,
			// the last gesture pulled downward and no refresh is running.
			if (canRefresh && !refreshing && pullDown && firstVisibleItem == 0)
			{
				AppLogger.log("test", "onScrollStateChanged");
				startRefresh();
			}
		} else
		{
			ImageLoadHelper.pauseLoading();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean ret = true;
		// While refreshing, the event is consumed without reaching ListView, so the list cannot
		// scroll and pullDown keeps its value.
		if (!refreshing)
		{
			switch (ev.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					downY = ev.getY();
					break;
				case MotionEvent.ACTION_UP:
					// For example, down at 100 and up at 180 gives 80 and sets pullDown; an equal
					// or upward end clears it.
					if (ev.getY() - downY > 0f)
					{
						pullDown = true;
					} else
					{
						pullDown = false;
					}
					break;
			}
			ret = super.onTouchEvent(ev);
		}
		return ret;
	}

	private void startRefresh()
	{
		AppLogger.log("test", "startRefresh");
		// Animates the padding from fully hidden to 0, which shows the whole header.
		animateHeader(-headerHeight, 0, new StartRefreshListener(this));
	}

	private void applyHeaderPadding(int paddingTop)
	{
		headerView.setPadding(headerView.getPaddingLeft(), paddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}

	private void resetHeaderPadding()
	{
		headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}

	private void measureView(View child)
	{
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null)
		{
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so the width comes from the header's own
		// layout width rather than from this list.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a positive fixed height is forced; MATCH_PARENT, WRAP_CONTENT and 0 measure at the
		// header's natural height.
		if (lpHeight > 0)
		{
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else
		{
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void finishRefresh(int loadMoreResult)
	{
		if (canRefresh)
		{
			progressView.stopAnimation();
			// Result 4 hides the header at once and clears refreshing here; any other value
			// animates the padding back from 0 to -headerHeight with FinishRefreshListener.
			if (loadMoreResult == 4)
			{
				refreshing = false;
				resetHeaderPadding();
			} else
			{
				animateHeader(0, -headerHeight, new FinishRefreshListener(this));
			}
		}
	}

	/**
	 * 执行动画
	 */
	private void animateHeader(int startPadding, int finalPadding, CleanupAnimatorListener listener)
	{
		// Runs for 250 ms with deceleration; HeaderAnimatorUpdateListener gets this view for each
		// frame, and listener may be null.
		ValueAnimator animator = ValueAnimator.ofInt(startPadding, finalPadding);
		animator.setDuration(250);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new HeaderAnimatorUpdateListener(this));
		if (listener != null)
		{
			animator.addListener(listener);
		}
		animator.start();
	}

	public void setSelectedPosition(int position)
	{
		// Posted so the selection runs later on the UI thread, after work already queued such as a
		// pending layout.
		post(new SetSelectionRunnable(this, position));
	}

	public void stopLoading()
	{
		if (progressView != null)
			progressView.stopAnimation();
	}

}
