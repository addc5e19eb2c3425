/*
 * Draws a vertical column of labels, one per evenly sized slot, and reports touches by slot index
 * to a CounterListener. The caller sets letters; layout splits the height into letters.length + 1
 * slots, and onDraw lazily builds one paint whose text size follows that slot height. A leading
 * "&" is drawn as a star image instead of text. The first label and a "#" in the second slot use
 * specialColor unless from is "floatwindow". startHeight shifts drawing and touch hit-testing down
 * by the same amount.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.CounterListener;

public class CharSlideBar extends View {
    private Paint paint;
    private CounterListener listener;
    private String[] letters;
    /**
     * -1 marks the height as not yet measured, so initPaint measures it if onDraw runs before
     * layout.
     */
    private float letterHeight = -1f;
    private float touchY = -1f;
    private int measuredWidth;
    private int specialColor = getResources().getColor(R.color.select_color);
    private int charColor = getResources().getColor(R.color.good);
    private String from;
    private int startHeight = 0;
    /**
     * 0 means the size is derived from letterHeight when the paint is first built.
     */
    private float textSize = 0;


    public CharSlideBar(Context context) {
        super(context);
        init(context);
    }

    public CharSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CharSlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
    }

    public void setmFrom(String find) {
        from = find;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Each label's baseline sits at the bottom of its slot, startHeight +
        // letterHeight*(index+1). Example: height 540 and 26 letters give letterHeight 20, so
        // letter 2 has its baseline at startHeight + 60.
        if (letters != null) {
            initPaint();
            for (int index = 0; index < letters.length; index++) {
                String letter = letters[index];
                if (index == 0) {
                    letter = letters[index];
                    if (letter.equals("&")) {
                        // The star is decoded on every draw and placed at 20% of the width and 20%
                        // into the first slot.
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.abc_ic_star), measuredWidth * 0.2F, letterHeight * (index + 0.2F) + startHeight, paint);
                    } else {
                        if (!TextUtils.isEmpty(from)) {
                            if (from.equals("floatwindow")) {
                                paint.setColor(charColor);
                            } else {
                                paint.setColor(specialColor);
                            }
                        } else {
                            paint.setColor(specialColor);
                        }
                    }
                } else if (index == 1) {
                    // A "#" in the second slot follows the same color rule as the first slot; any
                    // other label here uses charColor.
                    if (letter.equals("#")) {
                        if (!TextUtils.isEmpty(from)) {
                            if (from.equals("floatwindow")) {
                                paint.setColor(charColor);
                            } else {
                                paint.setColor(specialColor);
                            }
                        } else {
                            paint.setColor(specialColor);
                        }
                    } else {
                        paint.setColor(charColor);
                    }
                } else {
                    paint.setColor(charColor);
                }

                //去掉默认选项
                if (letter.equals("&")) {

                } else {
                    // Centered using half the measured text width; measuredWidth is cached when
                    // the paint is first built.
                    canvas.drawText(letters[index], measuredWidth / 2 - paint.measureText(letters[index]) / 2, startHeight + letterHeight * (index + 1), paint);

                }

            }


            super.onDraw(canvas);
        }
    }

    private void initPaint() {
        // Built once, so setTextSize after the first draw does not change the paint.
        if (paint == null) {
            if (letterHeight == -1f) {
                measureLetterHeight();
            }
            paint = new Paint();
            if (textSize == 0) {
                // Example: letterHeight 20 gives a text size of about 13.3 px.
                textSize = letterHeight / 1.5f;
            }

            paint.setTextSize(textSize);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            measuredWidth = getMeasuredWidth();
        }
    }

    public void setTextSize(float pixel) {
        textSize = pixel;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (listener != null && letters != null) {
            // The index is counted from startHeight, where the first drawn slot begins.
            // Values outside 0 to letters.length - 1 are reported as null on release and
            // dropped on down or move.
            int index = (int) Math.floor((event.getY() - startHeight) / letterHeight);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:

                    // Down and move events are consumed even when the point is outside every slot,
                    // so the rest of the gesture keeps arriving here.
                    if (index >= 0 && index < letters.length)
                        listener.onAdded(letters[index], index);
                    return true;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:

                    if (index >= 0 && index < letters.length)
                        listener.onRemoved(letters[index], index);
                    else
                        listener.onRemoved(null, index);
                    return true;

            }
        }
        return false;

    }

    public void setLetters(String[] letters) {
        this.letters = letters;
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setmCharColor(int mCharColor) {
        try {
            charColor = getResources().getColor(mCharColor);
        } catch (Exception e) {//如果找不到色值就沿用默认的
        }
    }

    public void setmSepcialCharColor(int mSpecialCharColor) {
        try {
            specialColor = getResources().getColor(mSpecialCharColor);
        } catch (Exception e) {//如果找不到色值就沿用默认的
        }
    }

    public void setmStartHeiht(int startHeight) {
        this.startHeight = startHeight;
    }

    public void setOnLettersTouchListener(CounterListener listener) {
        this.listener = listener;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Re-measured on every layout so the slots follow the current height.
        measureLetterHeight();
    }

    private void measureLetterHeight() {
        // Both operands are int, so the division truncates before it is stored: height 550 with 26
        // letters gives 550/27 = 20, not 20.37, and the remainder stays unused at the bottom.
        letterHeight = getHeight() / (letters.length + 1);
    }
}
