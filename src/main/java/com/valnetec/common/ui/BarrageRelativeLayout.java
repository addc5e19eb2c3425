/*
 * Animates BarrageItem views across a RelativeLayout. postBarrage posts a BarrageAttachRunnable
 * after a random delay, and showBarrage lets outside code add an item's view at its top margin and
 * slide it from the right edge to past the left edge. Row height and row count are derived when
 * window focus changes, and they are read and written through static accessors. They stay zero
 * until focus first changes.
 */
package com.valnetec.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Random;

import unnamed.BarrageAnimationListener;
import unnamed.BarrageAttachRunnable;
import unnamed.BarrageItem;
import unnamed.DensityUtil;
import unnamed.BarrageMessage;

public class BarrageRelativeLayout extends RelativeLayout {
	public static int MODE_ENTER = 161;
	public static int MODE_SCROLL = 162;
	private Random random = new Random(System.currentTimeMillis());
	private int animDurationMillis = 15000;
	private int intervalMillis = 1000;
	private int spacing = 30;
	private int maxRows = 15;
	private int layoutHeight = 0;
	private int rowHeight = 0;
	private int rowCount = 0;
	private LinkedList<BarrageMessage> barrageTexts = null;
	private Context context;
	
	public BarrageRelativeLayout(Context context) {
		this(context, null);
	}

	public BarrageRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BarrageRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Every constructor chains to this one, so the list exists before setBarrageTexts calls
		// clear on it.
		initBarrageList();
	}

	private void initBarrageList() {
		barrageTexts = new LinkedList<BarrageMessage>();
	}
	
	/**
	 * 随机延迟（1秒以内）后添加弹幕
	 */
	public void postBarrage(final BarrageMessage message) {
		// Math.random() is in [0, 1), so the delay runs from 0 to 999 ms and items posted together
		// appear at different moments.
		int delay = (int) (1000.0 * Math.random());
		postDelayed(new BarrageAttachRunnable(this, message), delay);
	}

	public void setBarrageTexts(LinkedList<BarrageMessage> barrageTexts) {
		// Copies the elements into the layout's own list. A null argument throws from addAll after
		// the old contents are already cleared.
		this.barrageTexts.clear();
		this.barrageTexts.addAll(barrageTexts);
	}

	/**
	 * @see android.widget.RelativeLayout#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		layoutHeight = getMeasuredHeight();
		rowHeight = DensityUtil.dpToPx(40);
		// Integer division drops a partial row. A 600 px height with 40 dp at density 2 (80 px)
		// gives 7 rows.
		rowCount = (layoutHeight / rowHeight);
	}

	/**
	 * 将弹幕View 添加到parent中，并执行动画
	 */
	private void addBarrageView(BarrageItem barrageItem) {
		// Width from the left padding edge to the right edge. It becomes the starting X offset,
		// which puts the view at the right side.
		int inWidth = getRight() - getLeft() - getPaddingLeft();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = barrageItem.startOffset;
		addView(barrageItem.view, params);
		Animation animation = createTranslateAnimation(barrageItem, inWidth);
		animation.setAnimationListener(new BarrageAnimationListener(this, barrageItem));
		barrageItem.view.startAnimation(animation);
	}

	/**
	 * 创建弹幕动画
	 */
	private TranslateAnimation createTranslateAnimation(BarrageItem barrageItem, int fromXValue) {
		// Deltas are pixels relative to the view's laid-out left position, so the view travels
		// from inWidth to minus the layout's width, fully off the left edge. Fill-after keeps it
		// at that end point.
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXValue, -getMeasuredWidth(), 0, 0);
		translateAnimation.setDuration(barrageItem.duration);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}

	public static Context getLayoutContext(BarrageRelativeLayout o) {
		return o.context;
	}

	public static int getRowCount(BarrageRelativeLayout o) {
		return o.rowCount;
	}

	public static void setRowCount(BarrageRelativeLayout o, int v) {
		o.rowCount = v;
	}

	public static int getLayoutHeight(BarrageRelativeLayout o) {
		return o.layoutHeight;
	}

	public static void setLayoutHeight(BarrageRelativeLayout o, int v) {
		o.layoutHeight = v;
	}

	public static int getRowHeight(BarrageRelativeLayout o) {
		return o.rowHeight;
	}

	public static void setRowHeight(BarrageRelativeLayout o, int v) {
		o.rowHeight = v;
	}

	public static Random getRandom(BarrageRelativeLayout o) {
		return o.random;
	}

	public static void showBarrage(BarrageRelativeLayout layout, BarrageItem item) {
		layout.addBarrageView(item);
	}
}
