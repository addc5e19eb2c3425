/*
 * TextView that shows a clear icon at its right end from construction on and reports each touch
 * release to a listener. The report says whether the release landed on the icon. Unlike
 * ClearEditText, it never hides the icon or changes its text; the OnClearClickListener set through
 * setOnClearClickListenr decides what happens, and AccountListAdapter sets one per account row.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.ResourceUtil;

public class ClearTextView extends TextView {

	private Drawable clearDrawable;
	/**
	 * Null until set; releases are then not reported.
	 */
	public OnClearClickListener clearListener;

	public ClearTextView(final Context context) {
		this(context, null);
	}

	public ClearTextView(final Context context, final AttributeSet attrs) {
		// 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initClearDrawable(context);
	}

	private void initClearDrawable(Context context) {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					ResourceUtil.getDrawableId(context, "anfan_del_selector"));
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		int padding = Constants.dpToPx(context, 10);
		setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
		// Installed here, and nothing in this class removes it.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], clearDrawable,
				getCompoundDrawables()[3]);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度
	 * - 图标到控件右边的间距 - 图标的宽度 和
	 * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (getCompoundDrawables()[2] != null) {

				// Same hit test as ClearEditText: x strictly between width - totalPaddingRight and
				// width - paddingRight, with y not checked.
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < (getWidth() - getPaddingRight()));
				// Every release is reported, with false when it lands elsewhere on the row.
				if (clearListener != null) {
					if (touchable) {
						clearListener.onClearState(true);
					} else {
						clearListener.onClearState(false);
					}
				}
			}

			break;
		}

		return super.onTouchEvent(event);
	}

	public void setOnClearClickListenr(OnClearClickListener listener) {
		this.clearListener = listener;
	}

}
