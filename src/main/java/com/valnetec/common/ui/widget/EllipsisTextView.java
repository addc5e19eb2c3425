package com.valnetec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnetec.common.R;

public class EllipsisTextView extends TextView {
	
	private int maxLength;
	
	public EllipsisTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	public EllipsisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	private void initAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ellisis_tv);
		// Defaults to 12 characters when the attribute is not set.
		maxLength = a.getInt(R.styleable.ellisis_tv_txtLength, 12);
		a.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String content = getText().toString();
		// Truncation happens after drawing, and setText triggers another draw that shows the
		// shortened text. The shortened text plus the suffix stays within maxLength, so it is
		// not cut again on the next draw.
		if(!TextUtils.isEmpty(content) && content.length() > maxLength){
			String ellipsis = getContext().getString(R.string.tv_ellipsis);
			String shortened = content.substring(0, Math.max(0, maxLength - ellipsis.length()))
					+ ellipsis;
			if (!shortened.equals(content)) {
				setText(shortened);
			}
		}
	}
}
