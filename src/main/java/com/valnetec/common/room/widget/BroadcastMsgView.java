/*
 * An ImageView that draws its own content in one row: optional front text, then the ImageView's
 * drawable as a square icon of 20dp, then optional rear text. onMeasure adds up the widths of the
 * parts that are present and takes fixedHeight as the height. onDraw lays the parts out left to
 * right from the left padding, and drawSpannedText returns the x position where the next part
 * starts. In a SpannableStringBuilder, ForegroundColorSpan ranges are drawn in their own colour
 * and ImageSpan ranges as their drawable, and measuring accounts for the image widths the same
 * way.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valnetec.common.R;

import unnamed.CompatUtil;
import unnamed.DensityUtil;

public class BroadcastMsgView extends ImageView {

    /**
     * Shared by measuring and drawing; drawing switches its colour per span and resets it to
     * textColor for plain ranges.
     */
    private final TextPaint textPaint = new TextPaint();
    /**
     * Reused on each draw so no metrics object is allocated per frame.
     */
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private final int textColor;
    /**
     * Width and height of the main icon, 20dp converted to pixels.
     */
    private final int iconSize;
    private CharSequence frontText;
    private CharSequence rearText;
    /**
     * Starts at 0, so the view has zero height until setFixedHeight is called.
     */
    private int fixedHeight;

    public BroadcastMsgView(Context context) {
        this(context, null);
    }

    public BroadcastMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setAntiAlias(true);
        textColor = CompatUtil.getColor2(context, R.color.new_c12);
        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.new_h3));
        iconSize = DensityUtil.dpToPx(20.0F);
    }

    /**
     * No requestLayout is called here or in the text setters, so changes show only at the next
     * measure and draw.
     */
    public void setFixedHeight(int height) {
        fixedHeight = height;
    }

    public CharSequence getFrontText() {
        return frontText;
    }

    public void setFrontText(CharSequence frontText) {
        this.frontText = frontText;
    }

    public CharSequence getRearText() {
        return rearText;
    }

    public void setRearText(CharSequence rearText) {
        this.rearText = rearText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is not added, so the width is the content alone.
        int width = 0;
        if (!TextUtils.isEmpty(frontText)) {
            width += (int) measureSpannedText(frontText);
        }
        if (getDrawable() != null) {
            width += iconSize;
        }
        if (!TextUtils.isEmpty(rearText)) {
            width += (int) measureSpannedText(rearText);
        }
        // The parent's measure specs are ignored; the size comes only from the content and
        // fixedHeight.
        setMeasuredDimension(width, fixedHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.getFontMetricsInt(fontMetrics);
        // Centres the text box between the paddings; fontMetrics.top is negative. Example: height
        // 40, no padding, top -20, bottom 5 gives (40 - 5 - 20) / 2 + 20 = 27, so the text spans 7
        // to 32.
        int baseline = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        float currentX = getPaddingLeft();
        if (!TextUtils.isEmpty(frontText)) {
            currentX = drawSpannedText(canvas, frontText, currentX, baseline);
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Example: height 40, no padding and a 20px icon give a centre of 20 and bounds from
            // 10 to 30.
            int centerY = getPaddingTop() + getMeasuredHeight() / 2;
            int l = (int) currentX;
            int t = centerY - iconSize / 2;
            int r = (int) (currentX + iconSize);
            int b = centerY + iconSize / 2;
            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
            currentX += iconSize;
        }
        if (!TextUtils.isEmpty(rearText)) {
            drawSpannedText(canvas, rearText, currentX, baseline);
        }
    }

    private float measureSpannedText(CharSequence text) {
        // measureText counts the characters under an ImageSpan as glyphs. The loop subtracts their
        // width and adds the drawable's intrinsic width instead.
        float width = textPaint.measureText(text, 0, text.length());
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) text;
            ImageSpan[] imageSpans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
            for (ImageSpan imageSpan : imageSpans) {
                width -= textPaint.measureText(ssb, ssb.getSpanStart(imageSpan), ssb.getSpanEnd(imageSpan));
                Drawable drawable = imageSpan.getDrawable();
                if (drawable != null) {
                    width += drawable.getIntrinsicWidth();
                }
            }
        }
        return width;
    }

    private float drawSpannedText(Canvas canvas, CharSequence text, float currentX, int baseline) {
        float retX = currentX;
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) text;
            // Spans are walked in the order getSpans returns them, and rangeStart marks how far
            // the text has been drawn.
            CharacterStyle[] spans = ssb.getSpans(0, ssb.length(), CharacterStyle.class);
            int length = spans == null ? 0 : spans.length;
            int rangeStart = 0;
            for (int i = 0; i < length; i++) {
                CharacterStyle span = spans[i];
                int spanStart = ssb.getSpanStart(span);
                int spanEnd;
                // Text between the last drawn point and this span is drawn in the default colour
                // first.
                if (spanStart > rangeStart) {
                    textPaint.setColor(textColor);
                    canvas.drawText(ssb, rangeStart, spanStart, retX, getPaddingTop() + baseline, textPaint);
                    retX += textPaint.measureText(ssb, rangeStart, spanStart);
                    rangeStart = spanStart;
                }
                if (span instanceof ForegroundColorSpan) {
                    ForegroundColorSpan colorSpan = (ForegroundColorSpan) span;
                    spanEnd = ssb.getSpanEnd(colorSpan);
                    textPaint.setColor(colorSpan.getForegroundColor());
                    canvas.drawText(ssb, rangeStart, spanEnd, retX, getPaddingTop() + baseline, textPaint);
                    retX += textPaint.measureText(ssb, spanStart, spanEnd);
                } else if (span instanceof ImageSpan) {
                    ImageSpan imageSpan = (ImageSpan) span;
                    Drawable drawable = imageSpan.getDrawable();
                    if (drawable != null) {
                        int centerY = getPaddingTop() + getMeasuredHeight() / 2;
                        int l = (int) retX;
                        int t = centerY - drawable.getIntrinsicHeight() / 2;
                        int r = (int) (retX + drawable.getIntrinsicWidth());
                        int b = centerY + drawable.getIntrinsicHeight() / 2;
                        drawable.setBounds(l, t, r, b);
                        drawable.draw(canvas);
                        retX += drawable.getIntrinsicWidth();
                    }
                    spanEnd = ssb.getSpanEnd(imageSpan);
                } else {
                    // Other character styles draw nothing and leave the cursor where it is, so
                    // their text is drawn later in the default colour.
                    spanEnd = rangeStart;
                }
                rangeStart = spanEnd;
            }
            // Draws the rest after the last span in the default colour; when rangeStart equals the
            // length, this draws and measures nothing.
            if (rangeStart <= ssb.length()) {
                textPaint.setColor(textColor);
                canvas.drawText(ssb, rangeStart, ssb.length(), retX, getPaddingTop() + baseline, textPaint);
                retX += textPaint.measureText(ssb, rangeStart, ssb.length());
            }
        } else {
            canvas.drawText(text, 0, text.length(), retX, getPaddingTop() + baseline, textPaint);
            retX += textPaint.measureText(text, 0, text.length());
        }
        // The returned x is where the next part of the row starts.
        return retX;
    }

}
