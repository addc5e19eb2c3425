/*
 * A circular countdown overlay. onDraw fills the pie slice from the current progress angle
 * clockwise back to the top, so the shaded part shrinks as progress nears maxValue. startProgress
 * sets the start and end values and posts tickTask, a LollyProgressTicker, after stepSeconds. The
 * ticker reaches progress, maxValue, the listener and the task itself through the static
 * accessors. setProgress redraws and reports either a change or completion.
 */
package com.valnetec.coco.voice.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LollyProgressTicker;
import unnamed.LollyProgressListener;
import unnamed.DensityUtil;

public class LollyProgressView extends View {

	private float progress = 0.0f;
	private float maxValue;
	
	private Paint paint;
	private RectF arcBounds;
	
	private LollyProgressListener progressListener = null;

	// 供外部计时类访问
	public static float getStepSeconds(LollyProgressView view) {
		return view.stepSeconds;
	}

	/**
	 * Returns the value after adding delta; it neither redraws nor notifies the listener.
	 */
	public static float addProgress(LollyProgressView view, float delta) {
		return view.progress += delta;
	}

	public static float getProgress(LollyProgressView view) {
		return view.progress;
	}

	public static float getMaxValue(LollyProgressView view) {
		return view.maxValue;
	}

	public static Runnable getTickTask(LollyProgressView view) {
		return view.tickTask;
	}

	public static LollyProgressListener getProgressListener(LollyProgressView view) {
		return view.progressListener;
	}
	
	public LollyProgressView(Context context) {
		super(context);
		initPaint();
	}
	
	public LollyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public LollyProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#4c000000"));
		paint.setStrokeWidth(DensityUtil.dip2px(1.0f)); 
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		arcBounds = new RectF();
	}
	
	/**
	 * Reaching or passing maxValue reports completion instead of a change. While maxValue is still
	 * 0, before any startProgress, every value of 0 or more counts as complete.
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
		if (progressListener != null) {
			if (maxValue <= this.progress) {
				progressListener.onProgressComplete();
			} else {
				progressListener.onProgressChanged(progress);
			}
		}
	}
	
	// 刷新间隔(秒)
	private float stepSeconds = 0.1f;
	
	private Runnable tickTask = new LollyProgressTicker(this);
	
	public void startProgress(float progress, float max) {
		this.progress = progress;
		this.maxValue = max;
		invalidate();
		// Removing first keeps repeated startProgress calls from running two tickers at once.
		removeCallbacks(tickTask);
		postDelayed(tickTask, (long) (1000 * stepSeconds));
	}
	
	public void stopProgress() {
		removeCallbacks(tickTask);
	}

    @Override
    protected void onDraw(Canvas canvas){
    	int viewWidth = getMeasuredWidth();
    	int viewHeight = getMeasuredHeight();

    	// The radius is half the width, and the circle is centred vertically in the view.
    	float radius = viewWidth / 2;
		arcBounds.left = viewWidth / 2 - radius;
		arcBounds.top = viewHeight / 2 - radius;
		arcBounds.right = viewWidth / 2 + radius;
		arcBounds.bottom = viewHeight / 2 + radius;

    	// Progress 5 of 20 gives a start angle of 0° (three o'clock) and a sweep of 270° back to
    	// the top; progress 0 fills the whole disc.
    	canvas.drawArc(arcBounds, progress / maxValue * 360 - 90, 360 - progress / maxValue * 360, true, paint);
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
    	// The spec sizes are used whatever the mode, so wrap_content takes all the space the
    	// parent offers.
    	int mWidth = MeasureSpec.getSize(widthMeasureSpec); 
		int mHeight = MeasureSpec.getSize(heightMeasureSpec);  
		setMeasuredDimension(mWidth, mHeight);
    }
    
    public void setProgressListener(LollyProgressListener progressListener) {
		this.progressListener = progressListener;
	}

}
