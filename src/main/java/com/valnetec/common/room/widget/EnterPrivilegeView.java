/*
 * Draws a fixed-size entry banner: a background, a head image, the nickname followed by a fixed
 * phrase, and an optional icon after the text. The size always comes from the background's
 * intrinsic size, whatever the parent's measure specs. The setters only store the drawables and
 * the name, so callers must invalidate to see a change.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.CompatUtil;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;

public class EnterPrivilegeView extends View {
	private final Paint textPaint;
	private final Paint.FontMetricsInt fontMetrics;
	private final int headSize;
	/**
	 * iconSize only sets the icon's vertical position; its bounds use the drawable's own intrinsic
	 * size.
	 */
	private final int iconSize;
	private Drawable headDrawable;
	private Drawable iconDrawable;
	private CharSequence nickName;
	private final Drawable bgDrawable;
	
	public EnterPrivilegeView(Context context) {
		this(context, null);
	}
	
	public EnterPrivilegeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EnterPrivilegeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fontMetrics = new Paint.FontMetricsInt();
		textPaint.setStyle(Paint.Style.FILL);
		
		headSize = DensityUtil.dip2px(24.0F);
		iconSize = DensityUtil.dip2px(24.0F);
		bgDrawable = CompatUtil.getDrawable(getContext(), R.drawable.bg_enterline_normal);
		
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.new_h5));
		textPaint.setColor(CompatUtil.getColor(context, R.color.new_c10));
	}
	
	/**
	 * These equal the size that onMeasure reports.
	 */
	public int getBgWidth() {
		return bgDrawable.getIntrinsicWidth();
	}
	
	public int getBgHeight() {
		return bgDrawable.getIntrinsicHeight();
	}
	
	public int getHeadSize() {
		return headSize;
	}
	
	public int getIconSize() {
		return iconSize;
	}
	
	public Drawable getHeadDrawable() {
		return headDrawable;
	}
	
	public void setHeadDrawable(Drawable headDrawable) {
		this.headDrawable = headDrawable;
	}
	
	public Drawable getIconDrawable() {
		return iconDrawable;
	}
	
	public void setIconDrawable(Drawable iconDrawable) {
		this.iconDrawable = iconDrawable;
	}
	
	public CharSequence getNickName() {
		return nickName;
	}
	
	public void setNickName(CharSequence nickName) {
		this.nickName = nickName;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// bg
		this.bgDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
		this.bgDrawable.draw(canvas);
		
		// head
		Drawable headDrawable = this.headDrawable;
		// With no head set, a default head drawable is fetched again on every draw.
		if (headDrawable == null) {
			headDrawable = CompatUtil.getDrawable(getContext(), ImageLoadHelper.getHeadIcon(R.drawable.head_unkonw_r));
		}
		// 头像左边距 12 dp
		int headX = 0 + DensityUtil.dip2px(12.0F);
		// 头像垂直居中
		int headY = (getMeasuredHeight() - headSize) / 2;
		// Example: a measured height of 40 px and a headSize of 24 px give headY 8.
		headDrawable.setBounds(headX, headY, headX + headSize, headY + headSize);
		headDrawable.draw(canvas);
		
		// text
		// 文字x坐标 = 头像右边 + 间距 7 dp
		int textX = headX + headSize + DensityUtil.dip2px(7.0F);
		CharSequence name = nickName;
		// An empty or null name becomes four spaces so the phrase keeps its place. A longer name
		// is cut to four characters plus an ellipsis, so "abcdef" becomes "abcd...".
		if (TextUtils.isEmpty(name)) {
			name = "    ";
		}
		else if (name.length() > 4) {
			// name length greater than 4, will be truncated
			name = name.subSequence(0, 4) + "...";
		}
		StringBuilder texts = new StringBuilder();
		texts.append(name).append("  来啦！骑着");
		CharSequence text = texts.toString();
		float textW = textPaint.measureText(text, 0, text.length());
		textPaint.getFontMetricsInt(fontMetrics);
		// The baseline centres the font's full extent within the view height, the same way
		// CountDownView does.
		int baseLineY = (getMeasuredHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2
				- fontMetrics.top;
		canvas.drawText(text, 0, text.length(), textX, baseLineY, textPaint);
		
		// icon
		textX += textW;
		if (iconDrawable != null) {
			int iconX = textX;
			int iconY = (getMeasuredHeight() - iconSize) / 2;
			iconDrawable.setBounds(iconX, iconY, iconX + iconDrawable.getIntrinsicWidth(), 
					iconY + iconDrawable.getIntrinsicHeight());
			iconDrawable.draw(canvas);
		}
	}
}
