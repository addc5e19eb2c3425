/*
 * Draws a row of equal-width text items inside one rounded, stroked border, with thin dividers
 * between items and the item at currItemIndex filled and coloured with the highlight colours.
 * Items come from setItems and every setter triggers a redraw. Each onDraw also records, per item,
 * an encoded hit rectangle in clickRectFlags. Touches go to a GestureDetector whose listener gets
 * this view and can read items, those rectangles and the click listener through the static
 * accessors.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ItemClickListener3;
import unnamed.RectIndicatorGestureListener;
import unnamed.ShapeRegionCodec;

public class RectIndicator extends View {

    /**
     * Reused for every item in onDraw and filled in place by getFontMetricsInt, so drawing
     * allocates no metrics object.
     */
    private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private final RectF rectBorder = new RectF();
    /**
     * rectBorder is the stroked outline; rectTemp takes its top and bottom at each draw and only
     * its left and right are rewritten for each item's fill.
     */
    private final RectF rectTemp = new RectF();

    private int borderColor = 0xffff0000;
    private int borderWidth = 2;
    private int borderRadius = 4;
    private int textSize = 30;
    private int lightTextColor = 0xffffff00;
    private int lightRectColor = 0xffff0000;
    private int normalTextColor = 0xff888888;
    private int normalRectColor = 0x00000000;
    private CharSequence[] items = new CharSequence[0];
    /**
     * One encoded rectangle per item, always reallocated with items so both lengths match; entries
     * stay 0 until the first draw fills them.
     */
    private long[] clickRectFlags = new long[items.length];
    /**
     * Not range-checked: a value outside 0..items.length-1 simply draws every item in the normal
     * colours.
     */
    private int currItemIndex = 0;
    private ItemClickListener3 onItemClickListener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * GestureDetector is built from it.
     */
    private GestureDetector.OnGestureListener gestureListener = new RectIndicatorGestureListener(this);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    // Accessors used by the gesture listener
    public static ItemClickListener3 getOnItemClickListener(RectIndicator indicator) {
        return indicator.onItemClickListener;
    }

    /**
     * Returns the field itself, so a caller sees the entries that each later draw rewrites.
     */
    public static long[] getClickRectFlags(RectIndicator indicator) {
        return indicator.clickRectFlags;
    }

    public static CharSequence[] getItems(RectIndicator indicator) {
        return indicator.items;
    }

    public RectIndicator(Context context) {
        this(context, null);
    }

    public RectIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector, and its result decides whether the rest of the gesture
        // is delivered to this view.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an AT_MOST height (for example wrap_content), the height becomes 30dp, e.g. 60px at
        // density 2.0; the width from super is kept, and other modes keep super's height.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            float density = getResources().getDisplayMetrics().density;
            setMeasuredDimension(getMeasuredWidth(), (int) (30 * density));
        }
    }

    public void setOnItemClickListener(ItemClickListener3 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(CharSequence... items) {
        // Null or empty input yields empty arrays, so onDraw returns early; otherwise the caller's
        // array is kept as is.
        if(items == null || items.length == 0) {
            this.items = new CharSequence[0];
            this.clickRectFlags = new long[0];
        } else {
            this.items = items;
            this.clickRectFlags = new long[this.items.length];
        }
        invalidate();
    }

    public void setCurrItemIndex(int currItemIndex) {
        this.currItemIndex = currItemIndex;
        invalidate();
    }

    public int getCurrItemIndex() {
        return currItemIndex;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setLightTextColor(int lightTextColor) {
        this.lightTextColor = lightTextColor;
        invalidate();
    }

    public void setLightRectColor(int lightRectColor) {
        this.lightRectColor = lightRectColor;
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        invalidate();
    }

    public void setNormalRectColor(int normalRectColor) {
        this.normalRectColor = normalRectColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final CharSequence[] items = this.items;
        // With no items nothing is drawn at all, not even the border.
        if(items == null || items.length == 0) return;

        int w = getMeasuredWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = w - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();

        // 先画外面的矩形
        rectBorder.set(left + borderWidth/2, top + borderWidth/2, right - borderWidth/2, bottom - borderWidth/2);
        rectTemp.set(rectBorder);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(rectBorder, borderRadius, borderRadius, paint);

        // 画间分隔线
        int splitNum = items.length > 1 ? items.length - 1 : 0;
        // Item width comes from the full measured width, e.g. 3 items at w=300 give 100, with
        // dividers at left+100 and left+200, each shifted back by half the stroke.
        float itemWidth = w *1.0f/(splitNum+1);

        if(splitNum > 0) {
            for(int i = 0; i < splitNum; i++) {
                float splitLineLeft = left + (i+1) * itemWidth - borderWidth/2;
                canvas.drawLine(splitLineLeft, top + borderWidth/2, splitLineLeft + borderWidth/2, bottom - borderWidth/2, paint);
            }
        }

        if(this.items.length != clickRectFlags.length) {
            throw new IllegalStateException("this mItems.length != mClickRectFlags.length");
        }

        int tempLeft = left;
        int itemNum = this.items.length;
        paint.setTextSize(textSize);
        for(int i = 0; i < itemNum; i++) {

            // Only the item equal to currItemIndex takes the highlight colours.
            boolean isLight = currItemIndex == i;

            paint.setColor(isLight ? lightRectColor : normalRectColor);
            paint.setStyle(Paint.Style.FILL);

            if(itemNum == 1) {
                canvas.drawRoundRect(rectBorder, borderRadius, borderRadius, paint);
            } else if(i == 0) {
                rectTemp.left = left + borderWidth/2;
                rectTemp.right = rectTemp.left + borderRadius * 2;
                canvas.drawRoundRect(rectTemp, borderRadius, borderRadius, paint);

                rectTemp.left = rectTemp.left + borderRadius;
                rectTemp.right = left + itemWidth - borderWidth/2;
                canvas.drawRect(rectTemp, paint);
            } else if(i == itemNum - 1) {
                rectTemp.right = rectBorder.right;
                rectTemp.left = rectBorder.right - borderRadius * 2;
                canvas.drawRoundRect(rectTemp, borderRadius, borderRadius, paint);

                rectTemp.left = rectBorder.right - itemWidth + borderWidth/2;
                rectTemp.right = rectBorder.right - borderRadius;
                canvas.drawRect(rectTemp, paint);
            } else {
                rectTemp.left = tempLeft;
                rectTemp.right = tempLeft + itemWidth - borderWidth/2;
                canvas.drawRect(rectTemp, paint);
            }

            paint.setColor(isLight ? lightTextColor : normalTextColor);
            CharSequence text = this.items[i];
            float textWidth = paint.measureText(text, 0, text.length());
            paint.getFontMetricsInt(fontMetrics);
            // Centres the text box vertically in integer arithmetic: with top=0, bottom=60,
            // fontMetrics.top=-32 and bottom=8, (60-40)/2+0+32 gives a baseline of 42.
            float textBaseline = (bottom - top - (fontMetrics.bottom - fontMetrics.top)) / 2 + top - fontMetrics.top;

            paint.setStyle(Paint.Style.FILL);
            // Horizontal centring within the item: width 100 and text width 40 put the text 30px
            // after tempLeft.
            canvas.drawText(text, 0, text.length(), tempLeft + (itemWidth-textWidth)/2, textBaseline, paint);

            // The hit area spans the whole item width and is inset vertically by half the stroke;
            // it is recomputed on each draw, so it follows size and padding changes.
            clickRectFlags[i] = ShapeRegionCodec.encodeRectangle(tempLeft, borderWidth/2 + top, (int) itemWidth + tempLeft, bottom - borderWidth/2);

            // Compound assignment narrows back to int, dropping the fraction each step: itemWidth
            // 33.33 gives starts 0, 33, 66.
            tempLeft += itemWidth;
        }
    }
}
