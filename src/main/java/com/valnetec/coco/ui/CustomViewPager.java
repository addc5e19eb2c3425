/*
 * Turns a ViewPager's swipe paging on or off. When off, both touch methods return false, so the
 * pager neither intercepts nor consumes touches. Page changes made in code are not blocked by this
 * class.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    /**
     * Swiping starts enabled; setScrollEnabled can switch it at any time, and the change applies
     * from the next touch event.
     */
    private boolean isScrollEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.isScrollEnabled = scrollEnabled;
    }

}
