/*
 * Draws a bold caption over an image view's drawable, centred horizontally on the drawable's
 * intrinsic width and placed a fixed 36dp below the top padding. setTitleText replaces the caption
 * and invalidates the view, so onDraw repaints it.
 */
package com.valnetec.common.rank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valnetec.common.R;

import unnamed.CompatUtil;
import unnamed.DensityUtil;

public class RankRewardTitleImageView extends ImageView {
    private CharSequence titleText = "第一名奖励";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This object is reused on every draw, so onDraw fills it instead of allocating new metrics.
     */
    private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public RankRewardTitleImageView(Context context) {
        this(context, null);
    }

    public RankRewardTitleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankRewardTitleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(CompatUtil.getColor2(context, R.color.new_c10));
        paint.setFakeBoldText(true);
        // The size is in raw pixels, not scaled by density, unlike the 36dp offset in onDraw.
        paint.setTextSize(54F);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The title is centred on the drawable, so nothing is drawn over it until a drawable is set.
        if (!TextUtils.isEmpty(titleText)) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }

            int baseLine = getPaddingTop() + DensityUtil.dp2px(36.0F);
            paint.getFontMetricsInt(fontMetrics);
            // fontMetrics.top is negative, so subtracting it lowers the baseline by the font's
            // full top extent. For example, with padding 0, 36dp at 108px and a top of -57, the
            // baseline is 165, which puts the top of the text at 108.
            baseLine = baseLine - fontMetrics.top;

            int paddingLeft = getPaddingLeft();

            // centre the text horizontally over the drawable's intrinsic width
            float textWidth = paint.measureText(titleText, 0, titleText.length());
            // Half the spare width is added to the left padding: a 400px drawable, 270px-wide text
            // and padding 10 give a start of 75.
            int start = (int) (paddingLeft + 0.5F * (drawable.getIntrinsicWidth() - textWidth));
            canvas.drawText(titleText, 0, titleText.length(), start, baseLine, paint);
        }
    }
}
