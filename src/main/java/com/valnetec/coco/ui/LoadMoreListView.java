package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.LoadMoreCallback5;

/**
 * A list that asks for its next page when its last row comes into view. It asks once per page:
 * the owner calls onLoadComplete(hasMore) when the page is in; after a page that says "no more" it
 * stops asking.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreCallback5 loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(LoadMoreCallback5 listener) {
        this.loadMoreListener = listener;
    }

    /** The asked page is in; hasMore false stops further asking. */
    public void onLoadComplete(boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreListener != null && !loading && hasMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
