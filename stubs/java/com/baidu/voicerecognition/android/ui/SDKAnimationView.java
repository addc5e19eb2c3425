package com.baidu.voicerecognition.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu speech SDK's volume animation view (the SDK is not available here): it
 * keeps the volume level (0-6) its tickers set and the level last drawn; it draws nothing.
 */
public class SDKAnimationView extends View {
    private int volumeLevel;
    private int drawnLevel;
    private final Runnable redraw = new unnamed.RedrawRunnable(this);

    public SDKAnimationView(Context context) {
        super(context);
    }

    public SDKAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The current volume level. */
    public static int a(SDKAnimationView view) {
        return view.volumeLevel;
    }

    public static void a(SDKAnimationView view, int level) {
        view.volumeLevel = level;
    }

    /** Records the level to draw next. */
    public static void b(SDKAnimationView view, int level) {
        view.drawnLevel = level;
    }

    /** The redraw task. */
    public static Runnable b(SDKAnimationView view) {
        return view.redraw;
    }
}
