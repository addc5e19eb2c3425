/*
 * A GridView that keeps child clipping off and, when header items are present, wraps the set
 * adapter in a HeaderAdapter that is given the grid's column count. setAdapter does the wrapping,
 * and onMeasure updates the column count after each measure.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

import unnamed.HeaderAdapter;
import unnamed.HeaderItem;

public class HeaderGridView extends GridView {

	private ArrayList<HeaderItem> headerViews = new ArrayList<HeaderItem>();

	public HeaderGridView(Context context) {
		super(context);
		disableClipChildren();
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableClipChildren();
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableClipChildren();
	}

	/**
	 * Calls super directly because the override below ignores every call, including those from
	 * this class.
	 */
	private void disableClipChildren() {
		/*
		 * Disable View-level clipping of child views
		 */
		super.setClipChildren(false);
	}

	/**
	 * A no-op, so clipping stays off whatever callers ask for.
	 */
	@Override
	public void setClipChildren(boolean clipChildren) {
		// Ignore external calls to enable view clipping
	}

	/**
	 * 
	 * @return The number of header views
	 */
	public int getHeaderViewCount() {
		return headerViews.size();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The column count is read after super.onMeasure has resolved it for the current width and
		// is then passed to the HeaderAdapter.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		
		ListAdapter la = this.getAdapter();

		if(la != null && la instanceof HeaderAdapter){
			int numOfColumn = getNumColumns();
			((HeaderAdapter) la).setNumColumns(numOfColumn);
		}

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Without headers the adapter is set unwrapped.
		if (headerViews.size() > 0) {
			HeaderAdapter appHeaderAdapter = new HeaderAdapter(headerViews, adapter);
			int numOfColumn = getNumColumns();
			// A count of 1 or less is not passed here; onMeasure passes the measured count later.
			if (numOfColumn > 1) {
				appHeaderAdapter.setNumColumns(numOfColumn);
			}
			super.setAdapter(appHeaderAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
