/*
 * Shows a full-screen dimmed overlay on an Activity, with rounded transparent holes cut over the
 * bounds of each registered step. Steps are collected with chained addStep calls. show then
 * attaches the view to the window's decor view, and showSteps makes it visible and registers a
 * GuideViewLayoutListener on the first step's target view. layoutStepTip places a tip view for one
 * step when it is called through layoutTip. Drawing and touch handling both read step bounds
 * through GuideItem's static getters, and any touch removes the overlay from the decor view.
 */
package com.valnetec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideDirection;
import unnamed.GuideItem;
import unnamed.GuideStepListener;
import unnamed.GuideViewLayoutListener;

public class GuideView extends RelativeLayout {

    /**
     * Steps are kept in the order addStep added them; onDraw cuts one hole per step and
     * onTouchEvent tests the touch point against each.
     */
    private List<GuideItem> steps;
    private Paint holePaint;
    private PorterDuffXfermode clearXfermode;

    /**
     * maskCanvas draws into maskBitmap, which onDraw creates at the canvas size and then recycles
     * and nulls after each frame, so every draw allocates a new bitmap.
     */
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Paint maskPaint;


    /**
     * Static accessors expose the private step list and the private tip layout to code outside the
     * class; getSteps returns the live list, not a copy.
     */
    public static List<GuideItem> getSteps(GuideView view) {
        return view.steps;
    }

    public static void layoutTip(GuideView view, GuideItem gui) {
        view.layoutStepTip(gui);
    }


    public GuideView(Context context) {
        super(context);

        initView();
    }


    private void initView() {
        // Starts hidden; show or showSteps makes it visible.
        setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);

        maskPaint = new Paint();

        steps = new ArrayList<GuideItem>();
        holePaint = new Paint();
        // CLEAR mode zeroes both colour and alpha of the pixels it covers, which is what makes the
        // holes see-through.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no steps or the canvas has zero size, since
        // Bitmap.createBitmap rejects a zero width or height.
        if (steps == null || steps.size() == 0 || canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        if (maskBitmap == null) {
            // ARGB_4444 keeps an alpha channel, which the cleared holes need, at half the memory
            // of ARGB_8888.
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
            maskCanvas = new Canvas(maskBitmap);
        }
        maskPaint.setColor(Color.parseColor("#000000"));
        // 255 * 0.74 is 188.7, which the cast truncates to an alpha of 188.
        maskPaint.setAlpha((int) (255 * 0.74f));
        float width = maskCanvas.getWidth();
        float height = maskCanvas.getHeight();
        // The whole mask is filled with semi-transparent black before the holes are cut, so each
        // frame starts from a full dim layer.
        maskCanvas.drawRect(0, 0, width, height, maskPaint);

        holePaint.setColor(getResources().getColor(android.R.color.transparent));
        holePaint.setXfermode(clearXfermode);

        for (GuideItem step : steps) {
            RectF rectF = new RectF(GuideItem.getLeft(step), GuideItem.getTop(step), GuideItem.getRight(step),
                    GuideItem.getBottom(step));
            // Each step's bounds become a hole with a fixed corner radius of 6 px; holes of
            // overlapping steps merge into one.
            maskCanvas.drawRoundRect(rectF, 6, 6, holePaint);
        }
        // maskPaint still carries alpha 188 here, so that alpha is applied once more when the mask
        // is composited onto the view's canvas.
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        maskBitmap.recycle();

        maskBitmap = null;
    }


    public void show(Activity activity) {
        // The overlay is attached only while isShown is false; MATCH_PARENT makes it cover the
        // whole decor view.
        if (!isShown()) {
            android.widget.RelativeLayout.LayoutParams layoutParams =
                    new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, layoutParams);

            showSteps();
        }
    }


    public void showSteps() {
        setVisibility(View.VISIBLE);
        // Only the first step's target view gets the layout listener; with no steps, the call just
        // makes the view visible.
        if (steps != null && steps.size() > 0 && steps.get(0) != null) {

            View targetView = GuideItem.getTargetView(steps.get(0));
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideViewLayoutListener(this));

        }


    }


    private void layoutStepTip(GuideItem gui) {

        // Tip margins are offsets from the overlay's top-left corner, derived from the step
        // bounds; a null direction leaves them at zero.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        if (GuideItem.getDirection(gui) != null) {
            int l = GuideItem.getLeft(gui);
            int t = GuideItem.getTop(gui);
            int r = GuideItem.getRight(gui);
            int b = GuideItem.getBottom(gui);
            // Left-side cases place the tip left of l by horizontalOffset plus padding, and
            // right-side cases start it at r plus padding. Top cases lift it above t by
            // verticalOffset plus cornerRadius, and bottom cases start it below b by cornerRadius.
            // For RIGHT with r = 300, t = 100, padding = 10 and cornerRadius = 8, the margins are
            // 310 left and 108 top.
            switch (GuideItem.getDirection(gui)) {
                case LEFT:
                    lp.setMargins(l - GuideItem.getHorizontalOffset(gui) - GuideItem.getPadding(gui), t
                            + GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case TOP:
                    lp.setMargins(l + GuideItem.getPadding(gui), t - GuideItem.getVerticalOffset(gui) - GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case RIGHT:
                    lp.setMargins(r + GuideItem.getPadding(gui), t + GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case BOTTOM:
                    lp.setMargins(l + GuideItem.getPadding(gui), b + GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case LEFT_TOP:
                    lp.setMargins(l - GuideItem.getHorizontalOffset(gui) - GuideItem.getPadding(gui), t - GuideItem.getVerticalOffset(gui)
                            - GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case RIGHT_TOP:
                    lp.setMargins(r + GuideItem.getPadding(gui), t - GuideItem.getVerticalOffset(gui) - GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case LEFT_BOTTOM:
                    lp.setMargins(l - GuideItem.getHorizontalOffset(gui) - GuideItem.getPadding(gui), b + GuideItem.getCornerRadius(gui), 0, 0);
                    break;
                case RIGHT_BOTTOM:
                    lp.setMargins(r + GuideItem.getPadding(gui), b + GuideItem.getCornerRadius(gui), 0, 0);
                    break;
            }
        }

        // type is used as a background drawable resource id, and a tip view is added only when it
        // is positive.
        if (GuideItem.getType(gui) > 0) {
            TextView tipView = new TextView(getContext());
            tipView.setBackgroundResource(GuideItem.getType(gui));
            addView(tipView, lp);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch event ends the guide. An ACTION_DOWN strictly inside a step removes the
        // overlay and passes the event to the superclass when that step has no listener; otherwise
        // it calls the listener's onDismiss. Every other case reaches the removal after the loop
        // and consumes the event.
        float x = event.getX();
        float y = event.getY();

        for (GuideItem guideItem : steps) {
            if (x > GuideItem.getLeft(guideItem) && x < GuideItem.getRight(guideItem) && y > GuideItem.getTop(guideItem)
                    && y < GuideItem.getBottom(guideItem)) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (GuideItem.getListener(guideItem) == null) {
                        setVisibility(View.GONE);
                        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).removeView(this);
                        return super.onTouchEvent(event);
                    } else {
                        GuideItem.getListener(guideItem).onDismiss();
                    }
                    break;
                }
            }
        }
        // Both removal paths cast getContext() to Activity, so the view must have been created
        // with an Activity context or a ClassCastException is thrown.
        setVisibility(View.GONE);
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).removeView(this);
        return true;
    }


    public GuideView addStep(View targetView, int type, GuideDirection direction, int padding, int cornerRadius,
            int horizontalOffset, int verticalOffset, final GuideStepListener listener) {
        // Defaults widthRatio and heightRatio to 1.
        return addStep(targetView, type, direction, padding, cornerRadius, horizontalOffset, verticalOffset, 1, 1, listener);
    }


    public GuideView addStep(View targetView, int type, GuideDirection direction, int padding, int cornerRadius,
            int horizontalOffset, int verticalOffset, int widthRatio, int heightRatio, final GuideStepListener listener) {
        // A null target or a zero type is rejected with IllegalArgumentException; direction and
        // listener may be null, and the drawing and touch code check for that.
        if (targetView == null || type == 0) {
            throw new IllegalArgumentException("targetView or decorView can't be null");
        }

        // The item is built with this view, filled through GuideItem's static setters and then
        // appended; returning this lets addStep calls be chained.
        GuideItem gui = new GuideItem(this);
        GuideItem.setTargetView(gui, targetView);
        GuideItem.setType(gui, type);
        GuideItem.setDirection(gui, direction);
        GuideItem.setHorizontalOffset(gui, horizontalOffset);
        GuideItem.setVerticalOffset(gui, verticalOffset);
        GuideItem.setWidthRatio(gui, widthRatio);
        GuideItem.setHeightRatio(gui, heightRatio);
        GuideItem.setPadding(gui, padding);
        GuideItem.setCornerRadius(gui, cornerRadius);
        GuideItem.setListener(gui, listener);
        steps.add(gui);
        return this;
    }
}
