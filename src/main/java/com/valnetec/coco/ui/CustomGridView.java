/*
 * Makes a GridView report the full height of all its rows, so it can sit inside a scrolling parent
 * and show every item without scrolling itself.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView
{
	public CustomGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomGridView(Context context)
    {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 使用该属性来重写onMeasure方法, 支持scrollview中两个gridview的显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
        // MeasureSpec, since the top two bits hold the mode. AT_MOST with this size lets the grid
        // measure to its whole content height; the parent's height limit is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
