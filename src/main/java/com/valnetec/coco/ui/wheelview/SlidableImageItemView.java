package com.valnetec.coco.ui.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A page of the coco full-screen image viewer (the common page view).
 */
public class SlidableImageItemView extends com.valnetec.common.ui.widget.SlidableImageItemView {

    public SlidableImageItemView(Context context) {
        super(context);
    }

    public SlidableImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
