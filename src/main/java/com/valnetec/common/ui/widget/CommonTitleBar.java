/*
 * A title bar built from the common_title_bar layout, which is inflated into this RelativeLayout.
 * The constructor caches its left, middle and right children in fields, and every public method
 * then acts on one of those cached views. The middle title can come from the middleTitle XML
 * attribute or later from setMiddleTitle. The middle and right containers can also take views
 * supplied by the caller. All lookups happen once in the constructor, so the setters work as soon
 * as construction returns.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

public class CommonTitleBar extends RelativeLayout {

    private View titleBar;
    private ImageView leftImage;
    private ImageView leftDividerImage;
    private RelativeLayout leftLayout;
    private TextView leftText;
    private TextView middleText;
    private RelativeLayout middleLayout;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private Button rightButton;
    private TextView rightText;
    private View rightTips;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The styled attributes are read and recycled before inflation, and only the title string
        // is kept. It is null when the attribute is absent, which leaves the middle text empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        String Title = array.getString(R.styleable.CommonTitleBar_middleTitle);
        array.recycle();
        // attachToRoot is true, so the layout's root becomes a child of this view and the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        titleBar = findViewById(R.id.title_bar);
        leftLayout = (RelativeLayout) findViewById(R.id.title_bar_left);
        middleLayout = (RelativeLayout) findViewById(R.id.title_bar_middle);
        rightLayout = (RelativeLayout) findViewById(R.id.title_bar_right);
        leftImage = (ImageView) findViewById(R.id.title_bar_left_image);
        leftDividerImage = (ImageView) findViewById(R.id.title_bar_left_image_divider);
        leftText = (TextView) findViewById(R.id.title_bar_left_text);
        middleText = (TextView) findViewById(R.id.middle_text);
        middleText.setText(Title);
        rightImage = (ImageView) findViewById(R.id.title_bar_right_imageview);
        rightButton = (Button) findViewById(R.id.title_bar_right_button);
        rightText = (TextView) findViewById(R.id.title_bar_right_textview);
        rightTips = findViewById(R.id.title_bar_right_textview_tips);
        // Sets the divider's background to fully opaque on a mutated drawable. The divider in the
        // layout must therefore have a background, because getBackground is used without a null
        // check.
        setLeftDividerImageAlpha(255);
    }

    /**
     * When isRemovePrevious is true, the container is emptied first. When it is false, v is added
     * after the children already there, so repeated calls stack views.
     */
    public void setMiddleView(View v, boolean isRemovePrevious) {
        if (isRemovePrevious) {
            middleLayout.removeAllViews();
        }
        middleLayout.addView(v);
    }

    /**
     * Same contract as setMiddleView, applied to the right-hand container.
     */
    public void setRightView(View v, boolean isRemovePrevious) {
        if (isRemovePrevious) {
            rightLayout.removeAllViews();
        }
        rightLayout.addView(v);
    }

    public void setLeftImageClickListener(OnClickListener l) {
        leftImage.setOnClickListener(l);
    }

    public void setRightImageClickListener(OnClickListener l) {
        rightImage.setOnClickListener(l);
    }

    public void setRightButtonClickListener(OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

    public void setRightTvClickListener(OnClickListener l) {
        rightText.setOnClickListener(l);
    }

    public void setLeftTvText(String leftTitle) {
        leftText.setText(leftTitle);
    }

    /**
     * The int overloads of the text setters take a string resource id, not a number to display.
     */
    public void setLeftTvText(int leftTitle) {
        leftText.setText(leftTitle);
    }

    public void setLeftTvTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setMiddleTitle(String title) {
        middleText.setText(title);
    }

    /**
     * Takes a resolved color value, unlike setTitleBackgroudColor, which takes a color resource
     * id.
     */
    public void setMiddleTitleColor(int color) {
        middleText.setTextColor(color);
    }

    public void setMiddleTitle(int title) {
        middleText.setText(title);
    }

    /**
     * The single-argument TextView.setTextSize treats the size as scaled pixels (sp).
     */
    public void setMiddleTitleSize(float size) {
        middleText.setTextSize(size);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public View getRightImageView() {
        return rightImage;
    }

    public void setRightButtonText(String title) {
        rightButton.setText(title);
    }

    public void setRightButtonText(int title) {
        rightButton.setText(title);
    }

    public void setRightTvText(String txt) {
        rightText.setText(txt);
    }

    public void setRightTvText(int txt) {
        rightText.setText(txt);
    }

    /**
     * Returns the right TextView itself, not its text, so callers can adjust it directly.
     */
    public TextView getRightTvText() {
        return rightText;
    }

    /**
     * @see #TypedValue.COMPLEX_UNIT_PX
     * @see #TypedValue.COMPLEX_UNIT_DIP
     * @see #TypedValue.COMPLEX_UNIT_SP
     */
    public void setRightTvTextSize(int unit, float size) {
        rightText.setTextSize(unit, size);
    }

    public void setRightTvColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * The visibility setters expect View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLeftTvVisible(int vs) {
        leftText.setVisibility(vs);
    }

    public void setRightImageVisible(int vs) {
        rightImage.setVisibility(vs);
    }

    public void setLeftImageVisible(int vs) {
        leftImage.setVisibility(vs);
    }

    public void setRightButtonVisible(int vs) {
        rightButton.setVisibility(vs);
    }

    public void setRightTvVisible(int vs) {
        rightText.setVisibility(vs);
    }

    /**
     * Maps the flag to VISIBLE or GONE, so a hidden tip gives up its layout space rather than
     * leaving an invisible gap.
     */
    public void setRightTipsVisible(boolean tipible) {
        if (tipible) {
            rightTips.setVisibility(View.VISIBLE);
        } else {
            rightTips.setVisibility(View.GONE);
        }

    }

    public void setTitleBackgroundResource(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitleBackgroudColor(int color) {
        // color must be a color resource id, because it is resolved through
        // getResources().getColor before use.
        titleBar.setBackgroundColor(getResources().getColor(color));
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImageBackground(int resId) {
        leftImage.setBackgroundResource(resId);
    }

    public void setRightTvBackground(int resId) {
        rightText.setBackgroundResource(resId);
    }

    /**
     * Each alpha setter takes 0 (transparent) to 255 (opaque) and needs the view to have a
     * background. mutate() gives this view its own drawable state, so the change does not reach
     * other views that share the same resource drawable.
     */
    public void setTitleAlpha(int alpha) {
        titleBar.getBackground().mutate().setAlpha(alpha);
    }

    public void setLeftImageAlpha(int alpha) {
        leftImage.getBackground().mutate().setAlpha(alpha);
    }

    public void setLeftDividerImageAlpha(int alpha) {
        leftDividerImage.getBackground().mutate().setAlpha(alpha);
    }

    public void setRightImageAlpha(int alpha) {
        rightImage.getBackground().mutate().setAlpha(alpha);
    }
}
