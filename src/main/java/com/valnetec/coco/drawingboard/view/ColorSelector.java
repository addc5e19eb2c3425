/*
 * Builds a row of five preset color buttons followed by two text buttons, and all seven share one
 * ColorSelectorClickListener that is given this selector. Each color button carries its color as
 * an Integer tag and no id, while the two text buttons carry ids 16 and 32 and no tag, so the
 * clicked view tells them apart. Pen color, selected color and the callback live in private fields
 * that the static read and write helpers expose to code outside the class.
 */
package com.valnetec.coco.drawingboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;

import unnamed.ColorSelectorClickListener;
import unnamed.ColorSelectorListener;
import unnamed.DensityUtil;

/**
 * 颜色选择器控件
 */
public class ColorSelector extends RelativeLayout {

	/**
	 * 默认的颜色组合
	 */
	private static final int[] presetColors = {
			Color.argb(255, 44, 152, 140),
			Color.argb(255, 40, 36, 37),
			Color.argb(255, 226, 226, 226),
			Color.argb(255, 219, 88, 50),
			Color.argb(255, 129, 184, 69) };

	/**
	 * 画笔颜色
	 */
	private int penColor = Color.argb(255, 40, 36, 37);

	/**
	 * 已选择的颜色
	 */
	private int selectedColor = Color.argb(255, 255, 255, 255);

	/**
	 * 点击颜色的回调
	 */
	private ColorSelectorListener callback = null;

	/**
	 * One listener instance is shared by every button built in buildLayout; field initializers run
	 * right after super(), so it already exists when the constructor calls buildLayout.
	 */
	private View.OnClickListener clickListener = new ColorSelectorClickListener(this);

	public static int readPenColor(ColorSelector selector) {
		return selector.penColor;
	}

	/**
	 * Write helpers return the value they store, so a caller can assign and use it in one
	 * expression.
	 */
	public static int writeSelectedColor(ColorSelector selector, int color) {
		selector.selectedColor = color;
		return color;
	}

	public static int writePenColor(ColorSelector selector, int color) {
		selector.penColor = color;
		return color;
	}

	public static ColorSelectorListener readCallback(ColorSelector selector) {
		return selector.callback;
	}

	public static int readSelectedColor(ColorSelector selector) {
		return selector.selectedColor;
	}

	/**
	 * Returning true consumes any touch that no child button took, so it stops here instead of
	 * reaching views underneath.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// eat event
		return true;
	}

	/**
	 * 设置动作的回调函数
	 *
	 * @param cb
	 */
	public void setCallback(ColorSelectorListener cb) {
		callback = cb;
	}

	/**
	 * 获取画笔颜色
	 *
	 * @return 画笔颜色
	 */
	public int getPenColor() {
		return penColor;
	}

	/**
	 * 控件构造方法
	 *
	 * @param context
	 */
	public ColorSelector(Context context) {
		this(context, null);
	}

	/**
	 * 控件构造方法
	 *
	 * @param context
	 * @param attrs
	 */
	public ColorSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 控件构造方法
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ColorSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildLayout(context);
	}

	/**
	 * Buttons are placed by left margin inside one RelativeLayout; left grows by the button width
	 * plus 13 for each color button. For example, if dpToPx(55.0F) returned 110, the color buttons
	 * start at 10, 133, 256, 379 and 502, left ends at 625, the clear button sits at 655 and the
	 * next button at 765. Only the color buttons use dpToPx; the 100 by 45 text buttons and their
	 * margins are raw pixels.
	 */
	public void buildLayout(Context context) {
		this.setBackgroundColor(Color.rgb(153, 168, 240));

		int selectorBtnWidth = DensityUtil.dpToPx(55.0F);
		int selectorBtnHeight = DensityUtil.dpToPx(40.0F);
		int left = 10;
		int len = presetColors.length;
		int marginTop = 10;
		int hInterval = 13;
		for (int i = 0; i < len; ++i) {
			int color = presetColors[i];
			ImageButton newItem = new ImageButton(context);
			newItem.setBackgroundColor(color);
			newItem.setOnClickListener(clickListener);
			// The color is kept on the view as a boxed Integer tag, readable from the view the
			// click listener receives.
			newItem.setTag(Integer.valueOf(color));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					selectorBtnWidth, selectorBtnHeight);
			params.setMargins(left, marginTop, 0, 0);
			left += (selectorBtnWidth + hInterval);

			this.addView(newItem, params);
		}

		Button clearBtn = new Button(context);
		clearBtn.setText(this.getResources().getText(R.string.drawingboard_clear_all));
		clearBtn.setId(16);
		clearBtn.setOnClickListener(clickListener);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				100, 45);
		// This leaves a 30-pixel gap after the last color button; the later step of 110 is the
		// clear button's 100-pixel width plus a 10-pixel gap.
		left += 30;
		buttonParams.setMargins(left, 9, 0, 0);
		this.addView(clearBtn, buttonParams);

		Button nextBtn = new Button(context);
		nextBtn.setText(this.getResources().getText(R.string.drawingboard_do_animate));
		nextBtn.setId(32);
		nextBtn.setOnClickListener(clickListener);
		RelativeLayout.LayoutParams nextBtnParams = new RelativeLayout.LayoutParams(
				100, 45);
		left += 110;
		nextBtnParams.setMargins(left, 9, 0, 0);
		this.addView(nextBtn, nextBtnParams);
	}
}
