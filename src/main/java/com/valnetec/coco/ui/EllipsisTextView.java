/*
 * Caps a TextView's text at maxLength characters and replaces the tail with the ellipsis string
 * resource. The check runs while drawing.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnetec.coco.R;

public class EllipsisTextView extends TextView {

	private int maxLength;

	public EllipsisTextView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public EllipsisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ellisis_tv);
		// The value is used as a character count, not a line count. It is 12 when the attribute is
		// missing or attrs is null.
		maxLength = a.getInt(R.styleable.ellisis_tv_max_lines, 12);
        a.recycle();
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // For example, with maxLength 12, a one-character ellipsis and a 20-character text, the
        // first 11 characters plus the ellipsis are kept, giving 12. Math.max keeps the substring
        // end from going below 0 when the ellipsis is longer than maxLength; then only the
        // ellipsis remains. Calling setText replaces the stored text and causes another draw pass.
        // On that pass the equals check finds nothing left to change, so the redraws stop.
        if (text.length() > maxLength) {
            String ellipsis = getContext().getString(R.string.ellipsis);
            String shortened = text.substring(0, Math.max(0, maxLength - ellipsis.length())) + ellipsis;
            if (!shortened.equals(text)) {
                setText(shortened);
            }
        }
    }
}
