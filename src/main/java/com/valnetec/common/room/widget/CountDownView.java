/*
 * Draws a row of text items side by side, each with its own size, colour and vertical offset, on
 * one line whose height fits the largest text size. setItems replaces the row and picks either a
 * plain redraw or a new layout pass. setItemValue changes one item's text in place and redraws.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import unnamed.EventPayload;

public class CountDownView extends View {
	private Interpolator interpolator = new LinearInterpolator();
	/**
	 * Items are drawn in list order, starting from the left padding. getItemList returns this same
	 * list, so edits made through it need invalidate before they show.
	 */
	private final ArrayList<EventPayload> itemList = new ArrayList<EventPayload>(8);
	private float textSize = 0;
	private Paint paint;
	private Paint.FontMetricsInt fontMetrics;
	
	public CountDownView(Context context) {
		this(context, null);
	}
	
	public CountDownView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		fontMetrics = new Paint.FontMetricsInt();
	}
	
	public void setItems(EventPayload... items) {
		itemList.clear();
		float maxTextSize = 0;
		if (items != null) {
			for (EventPayload item : items) {
				if (item.textSize > maxTextSize) {
					maxTextSize = item.textSize;
				}
				itemList.add(item);
			}
		}
		// Height depends only on the largest size, so a redraw is enough when that size is
		// unchanged. A null array clears the row and sets the size to 0.
		if (textSize == maxTextSize) {
			invalidate();
		} else {
			textSize = maxTextSize;
			requestLayout();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		paint.getFontMetricsInt(fontMetrics);
		// The measured height is the full font extent at the largest item size; the width follows
		// the parent's spec.
		int textH = fontMetrics.bottom - fontMetrics.top;
		int measuredW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(measuredW, textH);
	}
	
	private static String toDisplayString(Object o) {
		return o == null ? "" : String.valueOf(o);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int x = getPaddingLeft();
		for (int i = 0; i < itemList.size(); i++) {
			EventPayload item = itemList.get(i);
			paint.setTextSize(item.textSize);
			paint.setColor(item.color);
			String text = toDisplayString(item.text);
			paint.getFontMetricsInt(fontMetrics);
			// Each item is centred vertically in the padded height using its own font metrics,
			// then shifted by offsetY. Example: height 40, no padding, top -30 and bottom 8 give
			// (40 - 38) / 2 + 30 = 31.
			int baseLine = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - 
					(fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
			canvas.drawText(text, x, item.offsetY + baseLine, paint);
			// The next item starts where this one's measured text width ends.
			x += paint.measureText(text);
		}
	}
	
	public void setInterpolator(Interpolator interpolator) {
		if (interpolator != null) {
			this.interpolator = interpolator;
		}
	}
	
	public ArrayList<EventPayload> getItemList() {
		return itemList;
	}
	
	/**
	 * index must lie inside the current list, otherwise get throws.
	 */
	public void setItemValue(int index, Object newInfo) {
		itemList.get(index).text = newInfo;
		invalidate();
	}
}
