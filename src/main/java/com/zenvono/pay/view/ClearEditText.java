/*
 * EditText with a clear icon at its right end: lifting a finger over the icon empties the text.
 * The view listens to its own focus and text changes and shows the icon only while it has focus
 * and holds text. It does this by swapping the right compound drawable in and out. A helper that
 * builds a sideways shake animation is also provided.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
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

/**
 * 拥有删除按钮的EditTextView
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Kept even while hidden, so setClearIconVisible can put it back.
     */
    private Drawable clearDrawable;

    public ClearEditText(final Context context) {
        this(context, null);
    }

    public ClearEditText(final Context context, final AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super, so any right drawable given in XML is already applied and can be read.
        initClearDrawable(context);
    }

    private void initClearDrawable(Context context) {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(ResourceUtil
                    .getDrawableId(context, "anfan_del_selector"));
        }
        // setCompoundDrawables draws at the drawable's own bounds, which start empty, so they are
        // set to its intrinsic size here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        int padding = Constants.dpToPx(context, 10);
        // Replaces any right padding from XML with 10 dp; left, top and bottom are kept.
        setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Only ACTION_UP is checked and only x is tested, so a touch that went down elsewhere but
        // lifts over the icon still clears. The icon spans width - totalPaddingRight to width -
        // paddingRight: with width 600, right padding 30 and a 48 px icon, x must lie between 522
        // and 570.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // The right drawable exists only while the icon is visible, so a hidden icon cannot be
            // hit.
            if (getCompoundDrawables()[2] != null) {

                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < (getWidth() - getPaddingRight()));

                if (touchable) {
                    // Fires onTextChanged with length 0, which hides the icon again.
                    this.setText("");
                }
            }
            break;
        }

        // The event still reaches EditText, so focus and cursor handling continue.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached for onTextChanged, which runs outside focus events.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     * 
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        // Left, top and bottom drawables are read back and passed through unchanged.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon stays hidden, even when text is set from code.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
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
     * CycleInterpolator follows sin(2π·counts·t), so the offset swings between -10 and +10 px;
     * counts 5 gives five 200 ms swings in 1000 ms.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
