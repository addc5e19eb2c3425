/*
 * Replaces only the height spec in onMeasure; the width spec passes through unchanged.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自适应高度，避免ScrollView 中Gridview 只显示一行
 * 
 */
public class FreeHeightGridView extends GridView {

	public FreeHeightGridView(Context context) {
		super(context);
	}

	public FreeHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FreeHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// fit the remaining 30 bits; AT_MOST with that size lets GridView report the height of
		// every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
