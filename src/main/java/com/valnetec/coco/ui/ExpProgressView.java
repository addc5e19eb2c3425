/*
 * Draws a pill-shaped bar split into mLevelCount equal segments and fills the share given by the
 * current level over the maximum level. readAttributes supplies colours, stroke width and segment
 * count from XML, and setmCurrentLevel sets the levels and redraws. onDraw recomputes all geometry
 * from the current size on each pass. It draws the filled shapes in the active colour first, then
 * the full outline in the inactive colour on top, then a vertical line at each cap centre.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.coco.R;

public class ExpProgressView extends View {

    /**
     * Number of segments; -1 when the attribute is missing, and 0 when the one-argument
     * constructor skips readAttributes.
     */
    private int mLevelCount;
    private int activeColor;
    private int inactiveColor;
    private int backgroundColor;

    private int mMaxLevel = -1;
    private float mStrokeWidth;

    private int mCurrentLevel = -1; //当前等级
    private float mSegmentWidth = 0.0f;//分段的宽度

    /**
     * X of the left and right cap centres, which are also where the first segment starts and the
     * last one ends.
     */
    private float mLeftCenterX = -1.0f;
    private float mRightCenterX = -1.0f;

    private float barHeight = 0.0f;
    private float barWidth = 0.0f;

    public ExpProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    public ExpProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public ExpProgressView(Context context){
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(backgroundColor);

        barHeight = getHeight();
        barWidth = getWidth();
        // Each cap takes half the height and the rest is split evenly. Example: width 220, height
        // 20 and 5 levels give segments of 40, running from 10 to 210.
        mSegmentWidth = (getWidth() - barHeight * 0.5f - barHeight * 0.5f) / (float) mLevelCount;
        mLeftCenterX = barHeight * 0.5f;
        mRightCenterX = mLeftCenterX + mSegmentWidth * mLevelCount;
        //进度条最大等级校正
        if(mMaxLevel == 0){
            // A maximum of 0 makes the bar full: current 0 is raised to 1 and the maximum set
            // equal to it, so the ratio is 1; with current 3 the maximum becomes 3. The change
            // stays until the next setmCurrentLevel.
            if(mCurrentLevel == 0){
                mCurrentLevel = 1;
            }
            mMaxLevel = mCurrentLevel;
        }

        //期望显示分段数
        double tempDrawSegment   = (double) mCurrentLevel / (double) mMaxLevel * (double) mLevelCount;
        // Scales the level ratio by mLevelCount. Example: level 7 of 10 with 5 levels
        // gives 3.5, drawn as 3 segments and half of the fourth.
        int finalDrawSegment     = (int) Math.floor(tempDrawSegment);  //向下取整
        double finalDrawFraction = tempDrawSegment - Math.floor(tempDrawSegment); //保留小数点

        // A new Paint and two RectFs are made per draw and reused for every shape in this pass.
        Paint drawPaint = new Paint();
        drawPaint.setAntiAlias(true);

        RectF tempRectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        RectF tempSegmentRectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        //绘制当前进度
        if(finalDrawSegment > 0 || (finalDrawSegment == 0 && finalDrawFraction > 0.0f)){
            if (mLevelCount > 0) {
                //Draw Left - Arc
                drawPaint.setColor(activeColor);
                drawPaint.setStyle(Paint.Style.FILL);
                // Angles run clockwise from three o'clock, so 90 sweeping 180 is the left half;
                // filled without the centre, the chord closes it into a half disc.
                tempRectF.set(0.0f, 0.0f, barHeight, barHeight);
                canvas.drawArc(tempRectF, 90.0f, 180.0f, false, drawPaint);

                //Draw Done Segment
                for(int index = 0; index < finalDrawSegment; index++){
                    tempSegmentRectF.set(mLeftCenterX + mSegmentWidth * (float)index, 0.0f, mLeftCenterX + mSegmentWidth * (float)(index + 1), barHeight);
                    canvas.drawRect(tempSegmentRectF, drawPaint);
                }
                //Draw Right - Arc
                if(finalDrawSegment == mLevelCount){
                    // The right cap is filled only when every segment is full.
                    tempRectF.set(barWidth - barHeight, 0.0f, barWidth, barHeight);
                    canvas.drawArc(tempRectF, 270.0f, 180.0f, false, drawPaint);
                }

                //Draw Finaly Segment
                if (finalDrawFraction > 0.0f) {
                    // The partial segment is that fraction of one segment wide; 0.5 of a 40-wide
                    // segment draws 20.
                    tempSegmentRectF.set(mLeftCenterX + mSegmentWidth * (float)finalDrawSegment, 0.0f, mLeftCenterX + mSegmentWidth * (float)finalDrawSegment + mSegmentWidth * (float)finalDrawFraction, barHeight);
                    canvas.drawRect(tempSegmentRectF, drawPaint);
                }


            }
        }
        //画剩余进度
        //Draw Left - Stroke-Arc
        drawPaint.setColor(inactiveColor);
        // The stroke in the inactive colour outlines the whole bar, caps and every segment, over
        // the filled part, so segment borders stay visible at every level.
        drawPaint.setStyle(Paint.Style.STROKE);
        tempRectF.set(0.0f, 0.0f, barHeight, barHeight);
        canvas.drawArc(tempRectF, 90.0f, 180.0f, false, drawPaint);
        //Draw Stroke-Segment
        for(int index = 0; index < mLevelCount; index++){
            tempSegmentRectF.set(mLeftCenterX + mSegmentWidth * (float)index, 0.0f, mLeftCenterX + mSegmentWidth * (float)(index + 1), barHeight);
            canvas.drawRect(tempSegmentRectF, drawPaint);
        }
        //Draw Right - Stroke-Arc
        tempRectF.set(barWidth - barHeight, 0.0f, barWidth, barHeight);
        // 270 sweeping 180 through zero is the right half.
        canvas.drawArc(tempRectF, 270.0f, 180.0f, false, drawPaint);

        //画左右的线
        if(finalDrawSegment == 0 && finalDrawFraction == 0.0f){
            //leftColor
            drawPaint.setColor(backgroundColor);
            // With nothing filled, the line at the left cap centre uses the background colour and
            // is drawn over the outline edge where the cap meets the first segment.
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawLine(barHeight * 0.5f, 1.0f, barHeight * 0.5f, barHeight - 1.0f, drawPaint);
        }else {
            //leftColor
            drawPaint.setColor(activeColor);
            // Once anything is filled, the left line takes the active colour, matching the filled
            // left cap.
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawLine(barHeight * 0.5f, 1.0f, barHeight * 0.5f, barHeight - 1.0f, drawPaint);

        }
        //rightColor
        if(finalDrawSegment == mLevelCount){
            // The right line is active only when every segment is full, matching whether the right
            // cap was filled; otherwise it takes the background colour.
            drawPaint.setColor(activeColor);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawLine(barWidth - barHeight * 0.5f, 1.0f, barWidth - barHeight * 0.5f, barHeight - 1.0f, drawPaint);
        }else {
            drawPaint.setColor(backgroundColor);
            drawPaint.setStrokeJoin(Paint.Join.ROUND);
            drawPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawLine(barWidth - barHeight * 0.5f, 1.0f, barWidth - barHeight * 0.5f, barHeight - 1.0f, drawPaint);
        }
    }

    /**
     * Stores both levels and redraws; the fill ratio is current over max, and onDraw treats a max
     * of 0 as a full bar.
     */
    public void setmCurrentLevel(int mCurrentLevel, int mMaxLevel) {
        this.mCurrentLevel = mCurrentLevel;
        this.mMaxLevel = mMaxLevel;
        invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        // Read attributes from the xml doc
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ExpProgressView);
        // Entries are read by index into R.styleable.ExpProgressView: 0 count, 1 active, 2
        // background, 3 inactive, 4 stroke width.
        mLevelCount = attrArray.getInteger(0,-1);
        mStrokeWidth = attrArray.getDimension(4,getResources().getDimension(R.dimen.esdb_strip_width));
        activeColor = attrArray.getColor(1, getResources().getColor(R.color.theme_color));
        backgroundColor = attrArray.getColor(2, getResources().getColor(R.color.white));
        inactiveColor = attrArray.getColor(3, getResources().getColor(R.color.grey));
        attrArray.recycle();

    }

}
