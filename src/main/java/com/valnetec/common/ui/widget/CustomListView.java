/*
 * A ListView that links image loading to its scroll state through the scroll-listener callbacks.
 * onScrollStateChanged resumes ImageLoadHelper loading when the state is idle and pauses it
 * otherwise. onScroll does nothing.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ImageLoadHelper;

/**
 * @描述: 自定义List实现类,在滑动时停止图片显示
 *
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both pause loading, and loading resumes only when the list
        // comes to rest.
        if (SCROLL_STATE_IDLE == scrollState) {
            ImageLoadHelper.resumeLoading();
        } else {
            ImageLoadHelper.pauseLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
    }

}
