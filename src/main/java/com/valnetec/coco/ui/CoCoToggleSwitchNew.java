/*
 * Draws a toggle switch as a thin straight track band with a circular thumb, taking its colors
 * from color resources rather than attributes. Touch handling follows the same press, drag, tap
 * and cancel rules as CoCoToggleSwitch. The view is its own touch listener and reports committed
 * changes to a ToggleChangeListenerNew. Size is left to the default View measuring.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.ToggleChangeListenerNew;

public class CoCoToggleSwitchNew extends View implements View.OnTouchListener{

    public final String tag = "CoCoToggleSwitch";
    /**
     * Same roles as in CoCoToggleSwitch: pressed selects drag drawing, displayOpen is what is
     * shown and open is the committed state.
     */
    boolean pressed = false;
    float downX = -1,currentX = -1;
    boolean displayOpen = false, open = false;

    public CoCoToggleSwitchNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        Log.i(tag, "context, attrs, defStyleAttr");
    }

    public CoCoToggleSwitchNew(Context context) {
        super(context);
        initAttributes(context, null);
        Log.i(tag, "context");
    }

    public CoCoToggleSwitchNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        Log.i(tag, "context, attrs");
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // The layout editor gets no touch listener.
            setOnTouchListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With default measuring, AT_MOST and EXACTLY both take the spec size, so wrap_content
        // fills the available space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.parseColor("#00ffffff"));
        if (pressed) {
            if (displayOpen) {
                drawOpenTrack(canvas);
            } else {
                drawClosedTrack(canvas);
            }
            // Integer division: with height 30 and width 80, currentX is kept in 15..65, so the
            // radius-15 thumb, centred on currentX, stays inside the view.
            if (currentX < getHeight() / 2) {
                currentX = getHeight() / 2;
            }
            if (currentX > getWidth() - getHeight() / 2) {
                currentX = getWidth() - getHeight() / 2;
            }
            // While pressed, the thumb always uses the open color; only the track color follows
            // displayOpen.
            drawOpenThumb(canvas, (int) (currentX - getHeight() / 2));
        } else {
            if (displayOpen) {
                drawOpenTrack(canvas);
                // The rest positions are offset 0 and width - height, putting the thumb flush with
                // either edge.
                drawOpenThumb(canvas, getWidth() - getHeight());
            } else {
                drawClosedTrack(canvas);
                drawClosedThumb(canvas, 0);
            }
        }
    }

    private void drawClosedTrack(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.autoswitch_closed_track_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The band spans 5/12 to 7/12 of the height, divided first; heights 36 and 40 both give y
        // 15..21 because 40 / 12 truncates to 3.
        canvas.drawRect(new Rect(0, getHeight() / 12 * 5, getWidth(), getHeight() / 12 * 7), paint);
    }

    private void drawOpenTrack(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.autoswitch_open_track_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new Rect(0, getHeight() / 12 * 5, getWidth(), getHeight() / 12 * 7), paint);
    }

    private void drawOpenThumb(Canvas canvas, int offset) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.autoswitch_open_thumb_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // All coordinates are integer arithmetic, so an odd height loses half a pixel from the
        // radius and the centre.
        canvas.drawCircle(offset + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
    }

    private void drawClosedThumb(Canvas canvas, int offset) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.autoswitch_closed_thumb_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(offset + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses beyond the right or bottom edge are refused by returning false.
                if (event.getX() > getWidth() || event.getY() > getHeight())
                    return false;
                pressed = true;
                downX = event.getX();
                currentX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                if (currentX < getWidth() / 2) {
                    displayOpen = false;
                } else {
                    displayOpen = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                boolean changed = open;
                float upX = event.getX();
                // The release is compared with the down position. If they are within half a
                // pixel, the state flips.
                if (Math.abs(upX - downX) < 0.5f) {
                    open = !open ? true : false;
                    displayOpen = open;
                } else {
                    // The cast truncates; with width 80, a release at 39.9 becomes 39 and closes
                    // the switch.
                    if ((int) upX >= getWidth() / 2) {
                        displayOpen = true;
                        open = true;
                    } else {
                        displayOpen = false;
                        open = false;
                    }
                }
                if (changedListener != null && changed != open)
                    changedListener.onToggleChanged(open);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                changed = open;
                // Cancel commits from the last move position before overwriting currentX, and
                // never flips as a tap.
                if (currentX >= getWidth() / 2) {
                    displayOpen = true;
                    open = true;
                } else {
                    displayOpen = false;
                    open = false;
                }
                currentX = event.getX();
                if (changedListener != null && changed != open)
                    changedListener.onToggleChanged(open);
                break;
        }
        invalidate();
        return true;
    }

    private ToggleChangeListenerNew changedListener;

    public void setmChangedListener(ToggleChangeListenerNew changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Sets both flags without comparing them to the old state; the listener hears isOpen whenever
     * isCallback is true.
     */
    public void setOpen(boolean isOpen, boolean isCallback) {
        displayOpen = isOpen;
        open = isOpen;
        if (isCallback && changedListener != null) {
            changedListener.onToggleChanged(isOpen);
        }
        invalidate();
    }
}
