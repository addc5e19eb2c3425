/*
 * Shows its image with a stroked circle drawn over it, using the ring width and colour read from
 * XML attributes or from resource defaults.
 */
package com.valnetec.coco.voice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valnetec.coco.R;

import unnamed.DensityUtil;

public class RingImageView extends ImageView {

    /**
     * Stroke width in pixels, read as a dimension attribute.
     */
    private float ringWidth;
    private int ringColor;
    
    public RingImageView(Context context) {
        super(context);
    }

    public RingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
        
    }

    public RingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }
    
    /**
     * Only the constructors that take an AttributeSet call this, and each value falls back to its
     * resource default when absent.
     */
    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        final TypedArray attributeArray = context.obtainStyledAttributes(
                attrs, R.styleable.RingImageView);

        ringWidth = attributeArray.getDimension(R.styleable.RingImageView_ringWidth,
                getResources().getDimension(R.dimen.ring_stroke_width));
        ringColor = attributeArray.getColor(R.styleable.RingImageView_ringColor,
                getResources().getColor(R.color.ring_track_color_def));
        
        attributeArray.recycle();
    }


    /**
     * Draws the image content first, then paints the ring over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that the ring paints on top of it.
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringWidth);//设置画笔的宽度
        // The width serves as both x and y of the centre, so the circle is centred only when the
        // view is square. The radius is half the width minus a 2 dp inset: if the width is 100 px
        // and the inset comes to 4 px, the radius is 46.
        int cx=this.getWidth();
        canvas.drawCircle(cx/2, cx/2, cx/2-DensityUtil.dpToPx(2.0F), paint);
    }
}
