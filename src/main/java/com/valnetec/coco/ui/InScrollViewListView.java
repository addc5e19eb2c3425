/*
 * Makes the list measure all its rows instead of a scrollable window, by replacing the height spec
 * with a very large AT_MOST limit, so it can sit inside a scrolling parent.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InScrollViewListView extends ListView {

	public InScrollViewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InScrollViewListView(Context context) {
		super(context);
	}

	public InScrollViewListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the limit within the 30 bits a MeasureSpec holds for size.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
