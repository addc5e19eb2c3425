/*
 * A ScrollView that passes every change of scroll position to one optional listener and adjusts
 * the strength of its top and bottom fading edges.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollChangedListener;

/**
 * 滚动变化时通知监听者的ScrollView
 *
 */
public class NotifyingScrollView extends ScrollView {

    private ScrollChangedListener scrollListener;
    private boolean fadingEdgeEnabled = true;

    public NotifyingScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform's own handling runs first; then the listener gets this view with the new
        // and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept: a new call replaces it, and null turns notification off.
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // fadingEdgeEnabled starts true and this class never changes it, so below Honeycomb the
        // strength is 0 (no fade), and from Honeycomb on the platform value is used. The bottom
        // edge follows the same rule.
        if (!fadingEdgeEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.getTopFadingEdgeStrength();
        } else {
            return 0;
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if (!fadingEdgeEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.getBottomFadingEdgeStrength();
        } else {
            return 0;
        }
    }

}
