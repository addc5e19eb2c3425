/*
 * Custom-drawn on/off switch: onDraw paints a rounded track and a circular thumb, with sizes taken
 * from the view height, and onTouch turns presses, drags, taps and cancels into the visualOpen and
 * checked flags. visualOpen drives the colors while a finger is down, and checked is the committed
 * value reported by isChecked and sent to the SwitchListener only when it actually changes.
 * setOpen changes both flags from code. The size comes from two dimension resources, limited by
 * the parent's measure spec.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.R;

import unnamed.SwitchListener;

public class CoCoToggleSwitch extends View implements View.OnTouchListener{
	public final String tag = "CoCoToggleSwitch";
	boolean pressed = false;
	/**
	 * downX is the press position, used on release to tell a tap from a drag; currentX is the
	 * finger position used to draw the thumb while pressed.
	 */
	float downX = -1;
	float currentX = -1;
	private int circleOpenColor;
	private int circleCloseColor;
	private int bgOpenColor;
	private int bgCloseColor;
	/**
	 * visualOpen picks the colors and thumb side drawn on screen; checked is the committed state
	 * and can differ from it during a drag.
	 */
	boolean visualOpen = false;
	boolean checked = false;
	private SwitchListener changeListener;

	public CoCoToggleSwitch(Context context) {
		super(context);
		readAttributes(context, null);
		Log.i(tag, "context");
	}

	public CoCoToggleSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		Log.i(tag, "context, attrs");
	}

	public CoCoToggleSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		Log.i(tag, "context, attrs, defStyleAttr");
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// In the layout editor colors stay 0 and no touch listener is set.
		if (!this.isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.coco_toggle_switch);
			// Each color falls back to the hex value given when the attribute is missing from the
			// layout.
			circleOpenColor = a.getColor(
					R.styleable.coco_toggle_switch_circleOpenColor,
					Color.parseColor("#ff9d00"));
			circleCloseColor = a.getColor(
					R.styleable.coco_toggle_switch_circleCloseColor,
					Color.parseColor("#f2f2f2"));
			bgOpenColor = a.getColor(
					R.styleable.coco_toggle_switch_bgOpenColor,
					Color.parseColor("#ffce7f"));
			bgCloseColor = a.getColor(
					R.styleable.coco_toggle_switch_bgCloseColor,
					Color.parseColor("#d9d9d9"));
			a.recycle();

			Log.i(tag, "mCircleOpenColor:" + circleOpenColor
					+ ",mCircleCloseColor:" + circleCloseColor
					+ ",mBgOpenColor:" + bgOpenColor + ",mBgCloseColor:"
					+ bgCloseColor);
			this.setOnTouchListener(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The dimension resources are the preferred size; measureSize lets an EXACTLY spec
		// override them and an AT_MOST spec cap them.
		int width = (int) getResources().getDimension(R.dimen.btn5_width);
		int height = (int) getResources().getDimension(R.dimen.btn5_height);
		int measureWidth = measureSize(width, widthMeasureSpec);
		int measureHeight = measureSize(height, heightMeasureSpec);
		setMeasuredDimension(measureWidth, measureHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		this.setBackgroundColor(Color.parseColor("#00ffffff"));

		if (pressed) {
			if (visualOpen) {
				drawBackground(canvas, bgOpenColor);
			} else {
				drawBackground(canvas, bgCloseColor);
			}

			// Clamps currentX to [10H/16, W - 10H/16]. Example H=32, W=64: the range is 20..44, so
			// the thumb's left edge runs from 0 to 24.
			if (currentX < getHeight() * 10.0f / 16.0f) {
				currentX = getHeight() * 10.0f / 16.0f;
			}
			if (currentX > getWidth() - getHeight() * 10.0f / 16.0f) {
				currentX = getWidth() - getHeight() * 10.0f / 16.0f;
			}
			if (visualOpen) {
				drawThumb(canvas, circleOpenColor,
						(int) (currentX - getHeight() * 10.0f / 16.0f));
			} else {
				drawThumb(canvas, circleCloseColor,
						(int) (currentX - getHeight() * 10.0f / 16.0f));
			}
		} else {
			if (visualOpen) {
				drawBackground(canvas, bgOpenColor);
				// At rest the thumb sits flush right (left edge W-H) when open and flush left
				// (left edge 0) when closed.
				drawThumb(canvas, circleOpenColor, getWidth() - getHeight());
			} else {
				drawBackground(canvas, bgCloseColor);
				drawThumb(canvas, circleCloseColor, 0);
			}
		}
	}

	/**
	 * Draws a pill-shaped track 10H/16 tall, starting 3H/16 from the top, as two half circles
	 * joined by a rectangle. Example H=32, W=64: the left cap oval spans x 0..20, the right cap
	 * 44..64, and the rectangle x 10..54, y 6..26.
	 */
	private void drawBackground(Canvas canvas, int bgColor) {
		Paint paint = new Paint();
		paint.setColor(bgColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		float l, t, r, b;
		l = 0;
		t = getHeight() * 3.0f / 16.0f;
		r = getHeight() * 10.0f / 16.0f;
		b = t + getHeight() * 10.0f / 16.0f;
		RectF oval = new RectF(l, t, r, b);
		canvas.drawArc(oval, 90, 180, false, paint);
		l = getWidth() - getHeight() * 10.0f / 16.0f;
		t = getHeight() * 3.0f / 16.0f;
		r = l + getHeight() * 10.0f / 16.0f;
		b = t + getHeight() * 10.0f / 16.0f;
		oval = new RectF(l, t, r, b);
		canvas.drawArc(oval, 270, 180, false, paint);
		l = getHeight() * 10.0f / 16.0f / 2;
		t = getHeight() * 3.0f / 16.0f;
		r = getWidth() - getHeight() * 10.0f / 16.0f / 2;
		b = getHeight() - getHeight() * 3.0f / 16.0f;
		oval = new RectF(l, t, r, b);
		canvas.drawRect(oval, paint);
	}

	/**
	 * The thumb is a circle of radius H/2 that fills the full view height, centered at left + H/2.
	 */
	private void drawThumb(Canvas canvas, int thumbColor, int left) {
		Paint paint = new Paint();
		paint.setColor(thumbColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(left + getHeight() * 1.0f / 2, getHeight() * 1.0f
				/ 2, getHeight() * 1.0f / 2, paint);
	}

	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press whose x or y lies past the right or bottom edge returns false and does not
			// enter the pressed state.
			if (event.getX() > getWidth() || event.getY() > getHeight()) {
				flag = false;
			} else {
				pressed = true;
				downX = event.getX();
				currentX = downX;
			}

			return flag;
		case MotionEvent.ACTION_MOVE:

			currentX = event.getX();
			// While dragging, the color follows the half of the view the finger is in, before
			// anything is committed.
			if (currentX < getWidth() / 2) {
				visualOpen = false;
			} else {
				visualOpen = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			pressed = false;

			boolean lastValue = checked;
			currentX = event.getX();
			// A release less than 0.5 px from the press point counts as a tap and flips the state;
			// otherwise the release position decides. Example W=64: a release at x=40 is at least
			// 32, so the switch turns on.
			if (Math.abs(currentX - downX) < 0.5f) {
				checked = !checked;
				visualOpen = checked;
			} else if ((int) currentX >= getWidth() / 2) {
				visualOpen = true;
				checked = true;
			} else {
				visualOpen = false;
				checked = false;
			}

			// The listener fires only when the committed value differs from its value before this
			// gesture.
			if (changeListener != null && lastValue != checked) {
				changeListener.onSwitchChanged(checked);
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;

			boolean wasChecked = checked;
			// On cancel the state is decided by the last drag position, read before currentX is
			// overwritten with the cancel event's x.
			if (currentX >= getWidth() / 2) {
				visualOpen = true;
				checked = true;
			} else {
				visualOpen = false;
				checked = false;
			}
			currentX = event.getX();

			if(changeListener != null && wasChecked != checked){
				changeListener.onSwitchChanged(checked);
			}

			break;
		}

		invalidate();
		return flag;
	}

	public void setmChangedListener(SwitchListener changedListener) {
		this.changeListener = changedListener;
	}

	/**
	 * 设置开关状态，用于在代码中改变状态。
	 * 
	 * @param open
	 *            开关的状态：打开｜关闭
	 * @param notifyChangeListener
	 *            是否通知监听器
	 */
	public void setOpen(boolean open, boolean notifyChangeListener) {
		// Sets both flags whether or not the value changes, so with notifyChangeListener true the
		// listener fires even when the state was already open.
		visualOpen = open;
		checked = open;
		if (notifyChangeListener && changeListener != null) {
			changeListener.onSwitchChanged(open);
		}
		invalidate();
	}

	/**
	 * EXACTLY returns the spec size, AT_MOST the smaller of default and spec (default 50 under
	 * AT_MOST 40 gives 40), and UNSPECIFIED the default.
	 */
	private int measureSize(int defaultSize, int measureSpec) {
		int result = defaultSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}
}
