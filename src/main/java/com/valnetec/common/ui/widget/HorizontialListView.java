package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valnetec.coco.ui.HorizontalListView;

/**
 * The plug-in screens' horizontal list (photo picker, seat row): the same list as
 * HorizontalListView, with the other names its helpers use.
 */
public class HorizontialListView extends HorizontalListView {

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontialListView(Context context) {
        super(context);
    }

    public static void reset(HorizontialListView view) {
        resetList(view);
    }

    public boolean onDown(MotionEvent e) {
        return handleDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return handleFling(e1, e2, velocityX, velocityY);
    }
}
