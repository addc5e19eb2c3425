/*
 * Draws a string as a row or column of drawables, one per character, taken from a provider that
 * must be set before any text. Each drawable is placed after the previous one, shifted by optional
 * per-index left and top margins. Its size is its intrinsic size times a per-index or shared
 * scale. Setters skip work when the value is unchanged and otherwise invalidate.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import unnamed.CharDrawableProvider;

/**
 * 由字符构成的View。<br/>
 * 可设置字与字之间的间距。
 */
public class CharGroupView extends View {

	private static final DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private Drawable[] drawables;

	private CharDrawableProvider drawableFactory; // 字符转Drawable

	private String text;
	private int[] leftMargins, topMargins;
	private float[] scaleValues;
    private float scaleValueUnify = 1f; // 全部统一缩放大小, 适用于scaleValues==null
    private boolean vertical = false; // 是否纵向排列

	public CharGroupView(Context context) {
		super(context);
	}

	public CharGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CharGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 必须调用 */
	public void setDrawableFactory(CharDrawableProvider factory) {
		this.drawableFactory = factory;
	}

	public void setVertical(boolean vertical) {
		if (this.vertical != vertical) {
			this.vertical = vertical;
			invalidate();
		}
	}

	/**
	 * Uses the number's string form: 1200 gives four characters, and 1.5 passes '.' to the
	 * provider.
	 */
	public void setCharGroup(Number num) {
		applyText(num.toString());
	}

	public void setCharGroup(char... chs) {
		applyText(new String(chs));
	}

	public void setCharGroup(String text) {
		applyText(text);
	}

	public void setLeftMargins(int[] margins) {
		// Arrays are compared by content, so passing an equal array does not redraw.
		if (!Arrays.equals(leftMargins, margins)) {
			leftMargins = margins;
			invalidate();
		}
	}

	public void setTopMargins(int[] margins) {
		if (!Arrays.equals(topMargins, margins)) {
			topMargins = margins;
			invalidate();
		}
	}

	public void setScaleValues(float[] values) {
		if (!Arrays.equals(scaleValues, values)) {
			scaleValues = values;
			invalidate();
		}
	}

    public void setScaleValueUnify(float value) {
        // Clearing the per-index array makes onDraw fall back to this shared value.
        scaleValues = null;
        scaleValueUnify = value;
        invalidate();
    }

	private void applyText(String text) {
		// Unchanged text, including null to null, returns before the factory check.
		if (!TextUtils.equals(this.text, text)) {
			if (drawableFactory == null) {
				throw new IllegalStateException("call refreshDrawable() before must call setDrawableFactory()!");
			}

			this.text = text;
			// Null or empty text gives an empty array, so nothing is drawn.
			if (TextUtils.isEmpty(this.text)) {
				drawables = new Drawable[0];
				invalidate();
			} else {
				drawables = new Drawable[this.text.length()];
				for (int i = 0; i < drawables.length; i++) {
					drawables[i] = drawableFactory.getDigitDrawable(this.text.charAt(i));
				}
				invalidate();
			}
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		boolean verified = super.verifyDrawable(who);
		// Lets the framework accept invalidation requests from the character drawables as well as
		// from the view's own drawables.
		if (!verified && drawables != null) {
			verified = false;
			for (Drawable drawable : drawables) {
				if (drawable == who) {
					verified = true;
					break;
				}
			}
		}
		return verified;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (drawables != null) {
			for (Drawable drawable : drawables) {
				if (drawable != null && drawable.isStateful()) {
					// Forwards pressed and similar states to stateful character drawables, and
					// redraws those whose appearance changed.
					if (drawable.setState(getDrawableState())) {
						invalidateDrawable(drawable);
					}
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (drawables != null) {
			canvas.setDrawFilter(drawFilter);
			int startingLeft = getPaddingLeft();
			int startingTop = getPaddingTop();

			for (int i = 0; i < drawables.length; i++) {
				Drawable drawable = drawables[i];
				// A null drawable is skipped along with its margins and takes no space.
				if (drawable != null) {
					// Margins add to the running offset before each drawable. With leftMargins {0,
					// 4}, 20 px drawables and scale 1, the two land at 0..20 and 24..44 past the
					// left padding.
					if (leftMargins != null && leftMargins.length > i) {
						startingLeft += leftMargins[i];
					}

					if (topMargins != null && topMargins.length > i) {
						startingTop += topMargins[i];
					}

					float scaleValue = 1; // 不设置就是原大小
					// Per-index scales take priority. An index past the end of the array uses 1,
					// and so does a negative shared value.
					if (scaleValues != null) {
						if (scaleValues.length > i) {
							scaleValue = scaleValues[i];
						}
					} else if (scaleValueUnify >= 0) {
						scaleValue = scaleValueUnify;
					}

					int endingRight = startingLeft + (int) (drawable.getIntrinsicWidth() * scaleValue);
					int endingBottom = startingTop + (int) (drawable.getIntrinsicHeight() * scaleValue);

					drawable.setBounds(startingLeft, startingTop, endingRight, endingBottom);
					drawable.draw(canvas);

					// Only one axis advances: a vertical layout keeps the accumulated left offset
					// and stacks downward.
					if (vertical) {
						startingTop = endingBottom;
					} else {
						startingLeft = endingRight;
					}
				}
			}
		}
	}
}
