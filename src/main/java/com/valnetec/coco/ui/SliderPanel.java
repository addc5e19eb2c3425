/*
 * Places an activity's content view over a tinted shadow view so that the content can be dragged
 * to the right and dismissed. onInterceptTouchEvent claims a drag only when it starts near the
 * left screen edge and moves mainly rightward. onTouchEvent then translates the content and fades
 * the shadow, and on release animates the content either off screen or back. The static accessors
 * expose the content, the shadow, the width and the activity to code outside the class.
 */
package com.valnetec.coco.ui;

import com.valnetec.coco.R;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import unnamed.DensityUtils;
import unnamed.SlideBackListener;
import unnamed.SlideOutListener;

public class SliderPanel extends FrameLayout {
    private View shadowView;
    private View contentView;
    /**
     * 30 dp converted to pixels once, when the class loads; interception claims only touches that
     * start within this distance of the screen's left edge.
     */
    private static final int EDGE_WIDTH = DensityUtils.dpToPx(30.0F);

    private int touchSlop;

    /**
     * Display width in pixels; it is the full slide distance and scales the shadow fade.
     */
    private int screenWidth;
    private Activity activity;

    private float downRawX = 0;
    private float downRawY = 0;

    private boolean isSwiping = false;

    public static View getContentView(SliderPanel panel) {
        return panel.contentView;
    }

    public static int getScreenWidth(SliderPanel panel) {
        return panel.screenWidth;
    }

    public static View getShadowView(SliderPanel panel) {
        return panel.shadowView;
    }

    public static Activity getActivity(SliderPanel panel) {
        return panel.activity;
    }

    public SliderPanel(Activity activity, View contentView) {
        super(activity);
        initPanel(activity, contentView);
    }

    private void initPanel(Activity activity, View contentView) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.activity = activity;
        // Paging touch slop is the distance a move must exceed before it counts as a swipe.
        touchSlop = ViewConfiguration.get(this.activity).getScaledPagingTouchSlop();
        this.contentView = contentView;
        this.contentView.setBackgroundResource(R.color.white);
        shadowView = new View(this.activity);
        shadowView.setBackgroundResource(R.color.slider_shadow);
        shadowView.setAlpha(0.8f);
        // The shadow is added first so it sits under the content, whose white background hides it
        // until the content moves.
        addView(shadowView);
        addView(this.contentView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used so the edge test is made against the screen rather than
                // this view.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                isSwiping = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int diffX = (int) (ev.getRawX() - downRawX);
                float absDiffY = Math.abs(ev.getRawY() - downRawY);
                if (!isSwiping) {
                    // With a slop of 16, for example, a 40 px rightward move with 5 px vertical
                    // drift that started 20 px from the edge begins a swipe; a leftward or steep
                    // move never does.
                    if (diffX > touchSlop && diffX > absDiffY && absDiffY < touchSlop) {
                        if (downRawX < EDGE_WIDTH) {
                            isSwiping = true;
                        }
                    }
                }
                break;
        }
        // Once swiping, every later event of the gesture is intercepted.
        return isSwiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // A down that reaches onTouchEvent was not taken by any child, so the swipe starts
                // wherever the touch began.
                isSwiping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isSwiping) {
                    break;
                }
                if (contentView == null) {
                    break;
                }
                int diffX = (int) (event.getRawX() - downRawX);
                // Only rightward offsets move the content. Shadow alpha falls linearly from 0.8,
                // so on a 1080 px screen a 540 px drag gives 0.4.
                if (diffX > 0) {
                    contentView.setTranslationX(diffX);
                    float alpha = 0.8f - diffX * 0.8f / screenWidth;
                    shadowView.setAlpha(alpha);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isSwiping) {
                    break;
                }
                diffX = (int) (event.getRawX() - downRawX);
                // A release more than 200 px to the right slides the content out to screen width
                // in 250 ms; otherwise any remaining offset slides back to 0 in 150 ms.
                if (diffX > 200) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(diffX, screenWidth);
                    final long duration = 250;
                    valueAnimator.setDuration(duration);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new SlideOutListener(this));
                    valueAnimator.start();
                } else {
                    if (contentView.getTranslationX() > 0) {
                        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) contentView.getTranslationX(), 0);
                        final long duration = 150;
                        valueAnimator.setDuration(duration);
                        valueAnimator.setInterpolator(new LinearInterpolator());
                        valueAnimator.addUpdateListener(new SlideBackListener(this));
                        valueAnimator.start();
                    }
                }
                break;
        }
        return isSwiping || super.onTouchEvent(event);
    }
}
