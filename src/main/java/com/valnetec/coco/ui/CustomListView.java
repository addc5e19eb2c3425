/*
 * Ties image loading to list scrolling through the OnScrollListener callbacks. ImageLoadHelper is
 * paused while the list moves and resumed once it comes to rest.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ImageLoadHelper;

public class CustomListView extends ListView implements AbsListView.OnScrollListener
{
	public CustomListView(Context context)
    {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * Left empty because the decision depends only on the scroll state, not on item positions.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        
        // Only IDLE resumes loading. FLING, TOUCH_SCROLL and any other state value reach a pause
        // call, so loading restarts only after the list stops.
        switch (scrollState)
        {
            case OnScrollListener.SCROLL_STATE_FLING:
                //当前状态为手指快速滑动
                ImageLoadHelper.pauseLoading();
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                //当前状态为闲置状态
                ImageLoadHelper.resumeLoading();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                //当前状态为手指慢慢滑动
                ImageLoadHelper.pauseLoading();
                break;
            default:
                ImageLoadHelper.pauseLoading();
                break;
        }
        
    }

}
