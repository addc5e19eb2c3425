/*
 * Password field with an eye icon at its right end that reveals the text while the icon is
 * pressed. onTouchEvent does the work: a press on the icon switches the input type to plain text.
 * A release or cancel anywhere switches it back to password, and touches away from the icon go to
 * EditText as usual. Focus and text callbacks hide or show the icon as in ClearEditText, and the
 * same shake helper is included.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.ResourceUtil;

public class SeePWDEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	/**
	 * Kept so setEyeVisible can put it back after hiding.
	 */
	private Drawable eyeDrawable;

	public SeePWDEditText(final Context context) {
		this(context, null);
	}

	public SeePWDEditText(final Context context, final AttributeSet attrs) {
		// 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SeePWDEditText(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initEyeDrawable(context);
	}

	private void initEyeDrawable(Context context) {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		eyeDrawable = getCompoundDrawables()[2];
		if (eyeDrawable == null) {
			eyeDrawable = getResources().getDrawable(
					ResourceUtil.getDrawableId(context, "anfan_ico_see"));
		}
		eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(),
				eyeDrawable.getIntrinsicHeight());
		// Unlike ClearEditText, the icon is shown from the start.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], eyeDrawable,
				getCompoundDrawables()[3]);
		int padding = Constants.dpToPx(context, 10);
		setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度
	 * - 图标到控件右边的间距 - 图标的宽度 和
	 * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// 手指在别处抬起或触摸被取消时也恢复为密码
		if ((event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)
				&& getInputType() == InputType.TYPE_CLASS_TEXT) {
			// Matching exactly TYPE_CLASS_TEXT restores only the revealed state that the press
			// below sets; other input types are left alone.
			setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// Tested for every action, not only release. When the icon is hidden, totalPaddingRight
		// equals paddingRight, so the range is empty and every touch goes to EditText. With width
		// 600, padding 30 and a 48 px icon, the range is 522 to 570.
		if (eyeDrawable != null
				&& event.getX() > (getWidth() - getTotalPaddingRight())
				&& event.getX() < (getWidth() - getPaddingRight())) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 按下时显示明文
				setInputType(InputType.TYPE_CLASS_TEXT);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 抬起时恢复为密码
				setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else {
			return super.onTouchEvent(event);
		}
		// Touches on the icon are consumed here and never reach EditText's own handling.
		return true;
	}

	/**
	 * 当输入框焦点发生变化的时候，判断里面字符串长度设置图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		// Cached for onTextChanged.
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setEyeVisible(getText().length() > 0);
		} else {
			setEyeVisible(false);
		}
	}

	/**
	 * 设置图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	protected void setEyeVisible(boolean visible) {
		// Left, top and bottom drawables pass through unchanged.
		Drawable right = visible ? eyeDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFocus) {
			setEyeVisible(s.length() > 0);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable e) {
	}

	private boolean hasFocus;

	/**
	 * 设置晃动动画
	 */
	public void setShakeAnimation() {
		// Five cycles over one second.
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * Offset follows sin(2π·counts·t) between -10 and +10 px over 1000 ms.
	 */
	public static Animation createShakeAnimation(int counts) {
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;

	}
}
