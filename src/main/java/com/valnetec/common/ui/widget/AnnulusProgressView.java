/*
 * Draws a circular progress ring. A full circle in the stroke color serves as the track, and an
 * arc over it sweeps the progress in degrees (0 to 360), in one color or with a sweep gradient.
 * Setters store the new value and invalidate. onDraw recomputes the geometry from the measured
 * size and padding on every pass, and rebuilds the gradient shader only after the colors change.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

/**
 *
 * 适用于设置图片宽高一样，比如正方形
 */
public class AnnulusProgressView extends View {
	/**
	 * Shared by all instances; turns on anti-aliasing and bitmap filtering on the canvas while
	 * drawing.
	 */
	private static DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int[] gradientColors = new int[]{0xFF1EA8FF, 0xFF29FFF7};
	private float[] gradientPositions = null;
	
	/**
	 * Set whenever the colors or positions change; onDraw builds a new SweepGradient only while
	 * this is true.
	 */
	private boolean shaderDirty = true;
	private final RectF arcRect =  new RectF();
	private final Paint strokePaint;
	private Shader shader = null;
	
	private float strokeWidth;
	private int strokeColor;
	private float progress = 0f;
	
    public AnnulusProgressView(Context context) {
    	this(context, null);
    }
    
    public AnnulusProgressView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }
    
    public AnnulusProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AnnulusProgressView);
        strokeWidth = array.getDimensionPixelSize(R.styleable.AnnulusProgressView_annulus_strokeWidth, 6);
		strokeColor = array.getColor(R.styleable.AnnulusProgressView_annulus_strokeColor, 0xFFE6D7C0);
        array.recycle();

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    	int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    	
		// The radius fits the ring inside the smaller side, less half the stroke so the stroke
		// isn't clipped, less a 2 px gap. For a 200x160 content area and stroke 6: 160/2 - 3 - 2 =
		// 75.
		float halfWidth = Math.min(width, height) / 2 - strokeWidth / 2 - 2;
		int cx = width / 2 + getPaddingLeft();
		int cy = height / 2 + getPaddingTop();
        // Rotating by 90 degrees moves the arc's 0-degree start from the right side to the bottom,
        // and turns the gradient with it.
        canvas.rotate(90f, cx, cy); // 旋转画布
        canvas.setDrawFilter(drawFilter);
        // Clears any gradient left from the previous draw so the track is painted in the plain
        // stroke color.
        strokePaint.setShader(null);
		strokePaint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, halfWidth, strokePaint);

    	arcRect.set(cx - halfWidth, cy - halfWidth, cx + halfWidth, cy + halfWidth);
    	// A single color skips the shader; the shader was already cleared above, so setting the
    	// color is enough.
    	if (gradientColors.length == 1) {
    		strokePaint.setColor(gradientColors[0]);
    	} else {
    		if (shaderDirty) {
    			shaderDirty = false;
    			shader = new SweepGradient(cx, cy, gradientColors, gradientPositions);
    		}
    		strokePaint.setShader(shader);
    	}
    	
    	// Sweeps clockwise from the rotated start; progress 90 fills a quarter of the ring.
    	canvas.drawArc(arcRect, 0, progress, false, strokePaint);
    	
    }

	/** 设置进度。角度 */
    public void setProgress(float degree) {
		// Clamped to 0..360: -15 becomes 0 and 400 becomes 360.
		progress = degree < 0f ? 0f : degree;
		progress = progress > 360f ? 360f : progress;
		invalidate();
    }

	/** 获得进度。角度 */
    public float getProgress() {
		return progress;
    }
    
    public void setStrokeColor(int strokeColor) {
    	if (strokeColor != this.strokeColor) {
    		this.strokeColor = strokeColor;
    		invalidate();
    	}
    }
    
    public void setProgressColor(int color) {
    	// Goes through the shader setter with a one-element array, so onDraw takes its
    	// single-color path.
    	setProgressShader(new int[] { color }, null);
    }
    
    public void setProgressShader(int[] colors, float[] positions) {
		// Rejects an empty color array, and a position array whose length differs from the colors.
		// Null positions spread the colors evenly.
		if (colors.length < 1) {
			throw new IllegalArgumentException("needs >= 1 number of colors");
		}

		if (positions != null && colors.length != positions.length) {
			throw new IllegalArgumentException("color and position arrays must be of equal length");
		}

    	this.gradientColors = colors;
    	this.gradientPositions = positions;
    	shaderDirty = true;
		invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
		// Widths below 2 px are raised to 2, and the paint is updated only on a real change.
		if (strokeWidth < 2) {
			strokeWidth = 2;
		}

		if (strokeWidth != this.strokeWidth) {
			this.strokeWidth = strokeWidth;
			strokePaint.setStrokeWidth(strokeWidth);
			invalidate();
		}
    }
}
