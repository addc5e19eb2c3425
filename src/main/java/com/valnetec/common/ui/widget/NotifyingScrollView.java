/*
 * A ScrollView that reports every scroll-position change to one registered ScrollListener, and
 * that can turn off fading edges on older platform versions.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollListener;

public class NotifyingScrollView extends ScrollView {

    private ScrollListener scrollListener;
    private boolean suppressFadingEdge = true;


    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called after the superclass has handled the change, with the new and old
        // offsets passed through unchanged.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 注册一个滚动监听
     */
    public void setOnScrollChangedListener(ScrollListener listener) {
        this.scrollListener = listener;
    }


    @Override
    protected float getTopFadingEdgeStrength() {
        // suppressFadingEdge is never changed in this class, so below API level 11 both fading
        // edges have zero strength, and from level 11 up the default strength applies.
        return suppressFadingEdge && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0.0f : super
                .getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return suppressFadingEdge && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? 0.0f : super
                .getBottomFadingEdgeStrength();
    }


}
