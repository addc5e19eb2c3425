/*
 * GridView whose height is measured to fit every row, instead of a bounded window that scrolls.
 */
package com.valnetec.common.game.boss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class BossRewardMessageGridView extends GridView {
	public BossRewardMessageGridView(Context context) {
		super(context);
	}

	public BossRewardMessageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2 fits within MeasureSpec's size bits, and with AT_MOST the grid
	 * measures its full content height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
