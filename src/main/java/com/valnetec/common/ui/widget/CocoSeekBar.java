/*
 * SeekBar that can stretch a small maximum into a finer internal range: with scaling on, setMax
 * multiplies the real maximum by maxScale and setProgress multiplies the value by the same factor.
 * The caller-facing progress is kept in the progress field, and a CocoSeekBarChangeListener,
 * installed in the constructors, uses the static accessors to map changes back and pass them to
 * the CocoSeekBarCallback. Scaling must be enabled before setMax, because setMax reads the flag
 * only when it is called.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.CocoSeekBarCallback;
import unnamed.CocoSeekBarChangeListener;

public class CocoSeekBar extends SeekBar {

    private static final String TAG = CocoSeekBar.class.getSimpleName();
    private int progress;
    /**
     * Factor between the caller's values and the underlying SeekBar's values.
     */
    private int maxScale = 100;//用于扩大android seekBar 的max
    private boolean scaleEnabled = false;

    private CocoSeekBarCallback changeListener=null;

    // 供进度监听类访问内部状态
    public static int setStoredProgress(CocoSeekBar bar, int progress) {
        bar.progress = progress;
        return progress;
    }

    public static CocoSeekBarCallback getChangeListener(CocoSeekBar bar) {
        return bar.changeListener;
    }

    public static boolean isScaleEnabled(CocoSeekBar bar) {
        return bar.scaleEnabled;
    }

    public static int getMaxScale(CocoSeekBar bar) {
        return bar.maxScale;
    }

    public static int getStoredProgress(CocoSeekBar bar) {
        return bar.progress;
    }

    public CocoSeekBar(Context context) {
        super(context);
        // Outside the layout editor the internal listener is installed; the caller's callback is
        // set separately with setOnCocoSeekBarChangeListener.
        if (!this.isInEditMode()) {
            setOnSeekBarChangeListener(seekListener);
        }
    }

    public CocoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs the forwarding listener, as the one-argument constructor does, so the callback
        // is notified of progress changes.
        if (!this.isInEditMode()) {
            setOnSeekBarChangeListener(seekListener);
        }
    }

    /**
     * Takes effect only at the next setMax call; the current max and scale are left as they are.
     */
    public void setScaleEnabled( boolean enabled) {
        if (enabled) {
            scaleEnabled = true;
        } else {
            scaleEnabled = false;
        }
    }

    @Override
    public synchronized void setMax(int max) {
        if (scaleEnabled) {
            // Example: max 10 gives 100/10+1 = 11, so the bar's max is 110 and setProgress(3)
            // shows 33. A max of 0 with scaling on throws ArithmeticException.
            maxScale = 100 / max + 1;// 计算progress间隔的系数
            super.setMax(maxScale * max);
        } else {
            maxScale = 1;
            super.setMax(max);
        }

    }

    @Override
    public synchronized void setProgress(int progress) {
        // The unscaled value is stored so the listener can report progress in the caller's units.
        this.progress = progress;
        if (scaleEnabled) {
            super.setProgress(this.progress * maxScale);
        } else {
            super.setProgress(this.progress);
        }
    }

    public void setOnCocoSeekBarChangeListener( CocoSeekBarCallback seekBarChangeListener) {
        this.changeListener = seekBarChangeListener;
    }

    /**
     * Initialized before the constructor bodies run, so it is non-null when they register it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new CocoSeekBarChangeListener(this);
}
