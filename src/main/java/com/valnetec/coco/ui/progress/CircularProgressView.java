package com.valnetec.coco.ui.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round loading spinner: the common spinner, started and stopped under the names the
 * coco screens use.
 */
public class CircularProgressView extends com.valnetec.common.ui.progress.CircularProgressView {

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startProgress() {
        startAnimation();
    }

    public void stopProgress() {
        stopAnimation();
    }
}
