/*
 * Draws a countdown ring: a translucent filled circle with two concentric blue stroke arcs on top.
 * setmPercent stores the value and schedules a redraw. Each unit of percent adds 6 degrees of arc,
 * so 60 fills the circle, and the arc always ends at twelve o'clock.
 */
package com.valnetec.common.game.boss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.DensityUtil;

public class CirclePercentView extends View {
	
	private int percent;

	public CirclePercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CirclePercentView(Context context) {
		super(context);
	}

	public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {

		// Width is used for both coordinates of the centre, so the circle sits in the view's
		// top-left square.
		int centre = getWidth()/2;
		
		final int perColor = 60-percent;
		// Example: percent 45 gives perColor 15, a start angle of 0 (three o'clock) and a sweep of
		// 270, ending at the top. Percent 0 gives a sweep of 0.
		final int startAngle = perColor*6-90;
		
		/*外圈黑色背景*/
		final Paint circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(getResources().getColor(R.color.black_30_percent));
		canvas.drawCircle(centre, centre, centre-DensityUtil.dip2px(2.0F), circlePaint);
		
		/*浅蓝色圆弧*/
		final Paint paintWhite = new Paint();
		paintWhite.setColor(Color.parseColor("#00b7ee"));
		paintWhite.setAntiAlias(true);
		paintWhite.setStyle(Paint.Style.STROKE);
		paintWhite.setStrokeWidth(DensityUtil.dip2px(2.0F));
		final RectF rec = new RectF(DensityUtil.dip2px(4.0F), DensityUtil.dip2px(4.0F), getWidth()-DensityUtil.dip2px(4.0F), getHeight()-DensityUtil.dip2px(4.0F));
		canvas.drawArc(rec, startAngle, 360-perColor*6, false, paintWhite);
		
		
		/*蓝色剩余时间*/
		final Paint paintBlue = new Paint();
		paintBlue.setColor(Color.parseColor("#0067b7"));
		paintBlue.setAntiAlias(true);
		paintBlue.setStyle(Paint.Style.STROKE);
		paintBlue.setStrokeWidth(DensityUtil.dip2px(2.0F));
		final RectF relBlue = new RectF(DensityUtil.dip2px(2.0F), DensityUtil.dip2px(2.0F), getWidth()-DensityUtil.dip2px(2.0F), getHeight()-DensityUtil.dip2px(2.0F));
		// The outer dark arc is inset 2 dp and the inner light arc 4 dp. Both have the same
		// angles, so they read as one double-stroked ring.
		canvas.drawArc(relBlue, startAngle, 360-perColor*6, false, paintBlue);

		super.onDraw(canvas);
	}

	public void setmPercent(int perCent) {
		this.percent = perCent;
		// postInvalidate lets the value be set from a non-UI thread.
		postInvalidate();
	}

}
