/*
 * Draws a circular win-rate badge. The image drawable is centred at its intrinsic size, with a
 * thin ring around it and an outer ring split at winRate between a fixed color and progressColor.
 * setWinRate clamps the value to 0..1 and redraws only on change. onDraw rebuilds all geometry on
 * each pass from the padded centre, reusing one Paint and one RectF.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valnetec.coco.R;

import unnamed.CompatUtil;
import unnamed.DensityUtil;

public class WolfRateView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF arcRect = new RectF();
    private final int outerRadius;
    /**
     * progressRadius is the outer edge of the progress stroke, 5 dp beyond outerRadius.
     */
    private final int progressRadius;
    private final int strokeWidth;
    private final int ringColor;
    private final int progressColor;
    private float winRate;

    public WolfRateView(Context context) {
        this(context, null);
    }

    public WolfRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WolfRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        winRate = 0;
        paint.setStyle(Paint.Style.STROKE);
        outerRadius = DensityUtil.dpToPx(18);
        progressRadius = DensityUtil.dpToPx(23);
        strokeWidth = DensityUtil.dpToPx(3);
        ringColor = CompatUtil.getColor2(context, R.color.sg_color_e1e4e6);
        progressColor = CompatUtil.getColor2(context, R.color.sg_color_c8cdd1);
    }

    public void setWinRate(float winRate) {
        if (winRate < 0) {
            winRate = 0;
        }
        if (winRate > 1) {
            winRate = 1;
        }
        // Redraws only when the clamped value actually changes.
        if (this.winRate != winRate) {
            this.winRate = winRate;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the drawable's scale type is ignored and it is drawn at
        // intrinsic size around this centre.
        int xCenter = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int yCenter = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int dLeft = xCenter - drawable.getIntrinsicWidth() / 2;
            int dTop = yCenter - drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(dLeft, dTop, dLeft + drawable.getIntrinsicWidth(), dTop + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        paint.setStrokeWidth(1);
        paint.setColor(ringColor);
        int rLeft = xCenter - outerRadius;
        int rTop = yCenter - outerRadius;
        arcRect.set(rLeft, rTop, rLeft + outerRadius * 2, rTop + outerRadius * 2);
        // A full 360° sweep with a 1 px stroke outlines the inner ring at outerRadius.
        canvas.drawArc(arcRect, 0, 360, true, paint);

        float value = 360 * winRate;
        paint.setStrokeWidth(strokeWidth);
        // Inset by half the stroke so the stroke's outer edge sits at progressRadius. With
        // progressRadius 69 px and strokeWidth 9 px, the rect starts 65 px left of centre and is
        // 129 px wide.
        int pLeft = xCenter - progressRadius + strokeWidth / 2;
        int pTop = yCenter - progressRadius + strokeWidth / 2;
        arcRect.set(pLeft, pTop, pLeft + progressRadius * 2 - strokeWidth, pTop + progressRadius * 2 - strokeWidth);
        // -90° is the top of the circle; Canvas angles grow clockwise.
        float start = -90f;
        if (value > 0) {
            paint.setColor(0xff1ecdbb);
            canvas.drawArc(arcRect, start, value, false, paint);
        }
        paint.setColor(progressColor);
        // The sweep 270 - (start + value) equals 360 - value, so the two arcs always close the
        // ring. For winRate 0.25, 90° is drawn from the top, then 270° from 0°.
        canvas.drawArc(arcRect, start + value, 270f - (start + value), false, paint);
    }
}
