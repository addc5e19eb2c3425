package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The wolf game's "speaking" indicator: while started, its image level cycles 1, 2, 1, 0 (a level
 * list drawable shows the sound waves).
 */
public class WolfSpeakAnimView extends ImageView {
    /** Sine phase of the animation, stepped by WolfSpeakAnimTask. */
    double phase;
    private final Runnable animTask = new WolfSpeakAnimTask(this);

    public WolfSpeakAnimView(Context context) {
        super(context);
    }

    public WolfSpeakAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Runnable getAnimTask(WolfSpeakAnimView view) {
        return view.animTask;
    }

    public void setLevel(int level) {
        setImageLevel(level);
    }

    public void start() {
        removeCallbacks(animTask);
        phase = 0;
        post(animTask);
    }

    public void stop() {
        removeCallbacks(animTask);
        setLevel(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(animTask);
        super.onDetachedFromWindow();
    }
}
