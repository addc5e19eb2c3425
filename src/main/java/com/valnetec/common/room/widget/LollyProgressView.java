/*
 * Draws a translucent dark pie over a square area; the pie's covered part shrinks clockwise from
 * the top as progress nears its maximum. startProgress sets both values and schedules hideRunnable
 * after hideDelaySeconds. setProgress redraws and tells the listener of a change or of completion.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;
import unnamed.ProgressHideRunnable;
import unnamed.ProgressListener2;

public class LollyProgressView extends View {
	
	private Paint paint;
	private RectF arcBounds;
	private float progress = 0;
	private float maxProgress;
	private ProgressListener2 progressListener = null;
	private Runnable hideRunnable;
	private float hideDelaySeconds = 0.1f;
	
	public LollyProgressView(Context context) {
		super(context);
		initPaint();
	}

    public LollyProgressView(Context context, AttributeSet attrs){
        super(context, attrs);
        initPaint();
    }

    public LollyProgressView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    private void initPaint(){
		paint = new Paint(); 
		paint.setAntiAlias(true); 
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#4c000000")); 
		paint.setStrokeWidth(DensityUtil.dp2px(1)); 
		paint.setDither(true);					
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		arcBounds = new RectF();
		hideRunnable = new ProgressHideRunnable(this);
    }
    
    public void setProgress(float progress){
    	this.progress = progress ;
    	invalidate();
    	if(progressListener!=null){
    	    // Completion fires once progress reaches or passes maxProgress; maxProgress stays 0
    	    // until startProgress is called, so before then any progress of 0 or more counts as
    	    // complete.
    	    if(maxProgress<=this.progress){
    	        progressListener.onProgressComplete();
    	    }else{
    	        progressListener.onProgressChanged(progress);
    	    }
    	}
    }
    
    public void startProgress(float progress,float maxProgress){
    	this.progress = progress;
    	this.maxProgress = maxProgress;
    	invalidate();
    	// Removing first keeps a single pending hide, pushed back to 100 ms (1000 × 0.1) after the
    	// latest call.
    	this.removeCallbacks(hideRunnable);
    	this.postDelayed(hideRunnable, (long)(1000 * hideDelaySeconds));
    }
    
    public void cancelHide(){
    	this.removeCallbacks(hideRunnable);
    }
	
	@Override 
	protected void onDraw(Canvas canvas) {
		
		int measuredWidth = this.getMeasuredWidth();
		int measuredHeigh = this.getMeasuredHeight();
		
		// The bounds form a square whose side is the view width, centred vertically. Example: a
		// 100×140 view gives left 0, top 20, right 100, bottom 120.
		arcBounds.left = (measuredWidth/2 - measuredWidth/2 ) ;
		arcBounds.top = (measuredHeigh/2 - measuredWidth/2 ) ; 
		arcBounds.right = (measuredWidth/2 + measuredWidth/2 ) ; 
		arcBounds.bottom = (measuredHeigh/2 + measuredWidth/2 ); 
		
		// The pie starts at fraction × 360 − 90 degrees and sweeps the rest of the circle.
		// Example: at progress 25 of 100 it starts at 0 degrees and sweeps 270, leaving the
		// top-right quarter clear.
		canvas.drawArc(arcBounds, (progress/maxProgress)*360 -90, 360-((progress/maxProgress)*360 ), true, paint);

	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Takes the spec sizes whatever their mode, so wrap_content fills all the space offered.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

    public void setProgressListener(ProgressListener2 l) {
        progressListener = l;
    }
     
}
