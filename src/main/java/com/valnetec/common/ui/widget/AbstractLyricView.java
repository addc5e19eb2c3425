/*
 * Base view for lyric display. It reads the highlight color, normal color, text size and row
 * spacing from XML attributes, then builds one anti-aliased Paint from them. Subclasses share the
 * paint, colors, margin and text-height helper, and do the drawing and the lyric player callbacks
 * themselves.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.LyricPlayerListener;

public abstract class AbstractLyricView extends View implements LyricPlayerListener {

	protected Paint paint;

	protected int lightColor = 0xFFFF00FF, normalColor = 0xFFEEEEEE;

	protected float textSize = 16;
	
	protected int rowMargin = 36;

    private Rect textBounds = new Rect();

	public AbstractLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The attribute defaults repeat the field initializers. The text size default is 16 scaled
		// by density (32 px at density 2), while the row margin default of 36 stays in raw pixels.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractLyricView);
		lightColor = a.getColor(R.styleable.AbstractLyricView_LightColor, 0xFFFF00FF);
		normalColor = a.getColor(R.styleable.AbstractLyricView_NormalColor, 0xFFEEEEEE);

		textSize = a.getDimensionPixelSize(R.styleable.AbstractLyricView_textSize, (int) (16 * getDensity()));
		rowMargin = a.getDimensionPixelSize(R.styleable.AbstractLyricView_rowMargin, 36);
		a.recycle();

		// Runs after the attributes are read, so the paint starts with the resolved size and the
		// normal color.
		initPaint();
	}

	public AbstractLyricView(Context context) {
        this(context, null);
    }

    public AbstractLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(normalColor);
	}

    public void setTextSize(int size) {
        // Takes a density-independent value: 16 at density 3 becomes a 48 px paint size.
        paint.setTextSize(getDensity() * size);
        requestLayout();
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

	public void setRowMargin(int rowMargin) {
        this.rowMargin = rowMargin;
	}


    protected int getTextHeight() {
		// Measures one sample glyph into the reused Rect, so the result follows the current paint
		// size and nothing is allocated per call.
		paint.getTextBounds("好", 0, 1, textBounds);
		return textBounds.height();
	}
	
	protected float getDensity() {
		return getResources().getDisplayMetrics().density;
	}

}
