/*
 * Makes the grid measure every row and report its full content height, so it can sit inside a
 * scrolling parent.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 无限制高度的GridView
 */
public class GridViewInList extends GridView
{
    public GridViewInList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GridViewInList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GridViewInList(Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
