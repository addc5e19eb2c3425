/*
 * Extends SeekBar so that a small maximum can be spread over a range about 100 steps wide by
 * multiplying it by an integer scale. setMax computes the scale when scaling is on, and
 * setProgress keeps the unscaled value while passing the scaled one to SeekBar. An
 * InternalSeekBarListener is installed as the platform listener outside edit mode. It uses the
 * static accessors to read the scale and stored progress and to reach the CocoSeekBarCallback.
 * Call setUseScale before setMax, because the scale is recomputed only in setMax.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.CocoSeekBarCallback;
import unnamed.InternalSeekBarListener;

public class CocoSeekBar extends SeekBar {
    private static final String TAG = CocoSeekBar.class.getSimpleName();

    public CocoSeekBar(Context context) {
        super(context);
        if (!isInEditMode()) {
            setOnSeekBarChangeListener(internalListener);
        }
    }

    public CocoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The internal listener is set outside the layout editor, as in the one-argument
            // constructor.
            setOnSeekBarChangeListener(internalListener);
        }
    }

    /**
     * Multiplier between the caller's units and SeekBar's; it starts at 100 and only setMax
     * changes it.
     */
    private int scale = 100;
    private boolean useScale = false;

    public void setUseScale(boolean use) {
        if (use) {
            this.useScale = true;
        } else {
            this.useScale = false;
        }
    }

    @Override
    public synchronized void setMax(int max) {
        if (useScale) {
            // For example, max 10 gives scale 11 and range 110, max 100 gives 2 and 200, and max
            // 150 gives 1; a max of 0 throws ArithmeticException here.
            scale = 100 / max + 1;
            super.setMax(max * scale);
        } else {
            scale = 1;
            super.setMax(max);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The unscaled value is kept; with scale 11, progress 3 reaches SeekBar as 33.
        this.progress = progress;
        if (useScale) {
            super.setProgress(this.progress*scale);
        } else {
            super.setProgress(this.progress);
        }
    }

    /**
     * Progress in the caller's unscaled units, also written by the internal listener through
     * setStoredProgress.
     */
    private int progress;
    private CocoSeekBarCallback changeListener = null;
    /**
     * Field initializers run before the constructor bodies, so this is non-null when the
     * constructors install it.
     */
    private OnSeekBarChangeListener internalListener = new InternalSeekBarListener(this);


    // Read and written by the internal seek listener.
    public static CocoSeekBarCallback getChangeListener(CocoSeekBar bar) {
        return bar.changeListener;
    }

    public static boolean isScaleEnabled(CocoSeekBar bar) {
        return bar.useScale;
    }

    public static int getMaxScale(CocoSeekBar bar) {
        return bar.scale;
    }

    public static int getStoredProgress(CocoSeekBar bar) {
        return bar.progress;
    }

    /**
     * Returns the value just stored.
     */
    public static int setStoredProgress(CocoSeekBar bar, int progress) {
        bar.progress = progress;
        return progress;
    }

    public void setOnCocoSeekBarChangeListener(CocoSeekBarCallback listener) {
        this.changeListener = listener;
    }
}
