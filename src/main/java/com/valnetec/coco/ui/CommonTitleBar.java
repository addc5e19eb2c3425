/*
 * Inflates a fixed title-bar layout into this RelativeLayout and gives callers setters for its
 * left, center and right parts. The three-argument constructor does all the setup: it reads the
 * middle_title attribute, inflates the layout, looks up each child view by id and keeps it in a
 * field. The shorter constructors chain into it with a null AttributeSet and style 0. Every later
 * method acts on those cached views, so the layout must contain each looked-up id. The alpha
 * setters change the view's background drawable, so the targeted view needs a background.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * 公共标题栏: 标题，左边按钮、提示文字，标题文字，右边按钮、提示文字
 */
public class CommonTitleBar extends RelativeLayout {

	private View titleLayout;
	private RelativeLayout leftLayout;
	private RelativeLayout centerLayout;
	private RelativeLayout rightLayout;
	
	private ImageView leftImage;
	private TextView leftTv;
	private ImageView rightImage;
	private Button rightButton;
	private TextView rightTv;
	private View rightTips;
	private TextView middleTitle;
	private ImageView leftDivider;  //分隔线
	
	public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The attribute is read before inflation and the TypedArray is recycled right after,
		// because it is a pooled resource. titleName is null when the attribute is absent or attrs
		// is null.
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.CommonTitleBar);
		String titleName = typeArray.getString(R.styleable.CommonTitleBar_middle_title);
		typeArray.recycle();
		
		// With attachToRoot true, the layout's views become children of this bar, so the
		// findViewById calls below search this view's own subtree. They must run after this line.
		LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this , true);
		
		titleLayout = findViewById(R.id.top_title_bar);
		leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
		centerLayout = (RelativeLayout) findViewById(R.id.layout_center);
		rightLayout = (RelativeLayout) findViewById(R.id.layout_right);
		
		leftImage = (ImageView) findViewById(R.id.iv_left);
		leftDivider = (ImageView) findViewById(R.id.iv_left_divder);
		leftTv = (TextView) findViewById(R.id.tv_left);
		
		middleTitle = (TextView) findViewById(R.id.tv_center);
		middleTitle.setText(titleName);
		
		rightImage = (ImageView) findViewById(R.id.iv_right);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightTv = (TextView) findViewById(R.id.tv_right);
		rightTips = findViewById(R.id.iv_title_right_tips);
		// Sets the divider's background fully opaque (255 is the top of the Drawable alpha range).
		// This needs the divider in the layout to define a background.
		setLeftDividerImageAlpha(255);
	}
	
	/**
	 * Does the same as setMiddleView. With removePrior false, views pile up in the center
	 * container. With true, every existing child of that container is removed first, whoever added
	 * it.
	 */
	public void addCenterView(View view, boolean removePrior){
		if (removePrior){
			centerLayout.removeAllViews();
		}
		centerLayout.addView(view);
	}
	
	/**
	 * Does the same as setRightView, acting on the right container.
	 */
	public void addRightView(View view, boolean removePrior){
		if (removePrior){
			rightLayout.removeAllViews();
		}
		rightLayout.addView(view);
	}
	
	/**
	 * Only the left image gets the listener; taps on the left text are not covered.
	 */
	public void setLeftImageClickListener(View.OnClickListener listener){
		leftImage.setOnClickListener(listener);

	}
	
	public void setRightImageClickListener(View.OnClickListener listener){
		rightImage.setOnClickListener(listener);
	}
	
	public void setRightButtonClickListener(View.OnClickListener listener){
		rightButton.setOnClickListener(listener);
	}
	
	public void setRightTvClickListener(View.OnClickListener listener){
		rightTv.setOnClickListener(listener);
	}
	
	public void setLeftTvText(String text){
		leftTv.setText(text);
	}
	
	public void setLeftTvText(int resources){
		leftTv.setText(resources);
	}
	
	/** Puts v in the middle of the bar, after dropping what was there if isRemovePrevious. */
	public void setMiddleView(View v, boolean isRemovePrevious) {
		if (isRemovePrevious) {
			centerLayout.removeAllViews();
		}
		centerLayout.addView(v);
	}

	/** Puts v at the right of the bar, after dropping what was there if isRemovePrevious. */
	public void setRightView(View v, boolean isRemovePrevious) {
		if (isRemovePrevious) {
			rightLayout.removeAllViews();
		}
		rightLayout.addView(v);
	}

	public void setMiddleTitle(String text){
		middleTitle.setText(text);
	}
	
	public void setMiddleTitle(int resources){
		middleTitle.setText(resources);
	}

    public void setMiddleTitleSize(float textSize) {
        middleTitle.setTextSize(textSize);
    }

	public void setRightImageResource(int resources){
		rightImage.setImageResource(resources);
	}

	public View getRightImageView(){
		return rightImage;
	}

	public void setRightButtonText(String text){
		rightButton.setText(text);
	}
	
	public void setRightButtonText(int resources){
		rightButton.setText(resources);
	}
	
	public void setRightTvText(String text){
		rightTv.setText(text);
	}
	
	public void setRightTvText(int resources){
		rightTv.setText(resources);
	}

	/**
	 * Returns the right TextView itself, not its text, so callers can change it directly.
	 */
	public TextView getRightTvText(){
		return rightTv;
	}

	/**
	 * unit is a TypedValue unit constant such as COMPLEX_UNIT_SP; size is read in that unit.
	 */
	public void setRightTvTextSize(int unit, float size){
		rightTv.setTextSize(unit, size);
	}

    public void setRightTvColor(int color){
        rightTv.setTextColor(color);
    }
	
	/**
	 * visible takes View.VISIBLE, INVISIBLE or GONE. The other visibility setters take the same
	 * values.
	 */
	public void setLeftTvVisible(int visible){
		leftTv.setVisibility(visible);
	}
	
	public void setRightImageVisible(int visible){
		rightImage.setVisibility(visible);
	}
	
	public void setLeftImageVisible(int visible){
		leftImage.setVisibility(visible);
	}
	
	public void setRightButtonVisible(int visible){
		rightButton.setVisibility(visible);
	}
	
	public void setRightTvVisible(int visible){
		rightTv.setVisibility(visible);
	}
	
	/**
	 * Hiding uses GONE, so the tip gives up its layout space rather than leaving a gap.
	 */
	public void setRightTipsVisible(boolean isVisible){
		if (isVisible){
			rightTips.setVisibility(View.VISIBLE);
		}else{
			rightTips.setVisibility(View.GONE);
		}
	}
	
	public CommonTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonTitleBar(Context context) {
		this(context, null);
	}
	
	public void setTitleBackgroundResource(int resources){
		titleLayout.setBackgroundResource(resources);
	}
	
	/**
	 * resId is a color resource id, resolved through getResources().getColor. By contrast,
	 * setRightTvColor takes a ready color int.
	 */
	public void setTitleBackgroudColor(int resId) {
		titleLayout.setBackgroundColor(getResources().getColor(resId));
	}
	
	public void setLeftImageBackground(int resources){
		leftImage.setBackgroundResource(resources);
	}
	
	public void setRightTvBackground(int resources){
		rightTv.setBackgroundResource(resources);
	}
	
	/**
	 * alpha runs 0 (transparent) to 255 (opaque). Only the background drawable changes, not the
	 * child views.
	 */
	public void setTitleAlpha(int alpha){
		titleLayout.getBackground().setAlpha(alpha);
	}
	
	public void setLeftImageAlpha(int alpha){
		leftImage.getBackground().setAlpha(alpha);
	}

	public void setLeftDividerImageAlpha(int alpha){
		leftDivider.getBackground().setAlpha(alpha);
	}

	public void setRightImageAlpha(int alpha){
		rightImage.getBackground().setAlpha(alpha);
	}
}
