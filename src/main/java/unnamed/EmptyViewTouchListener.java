package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.ui.MusicPanel;

/**
 * The music panel's empty-list placeholder takes the touches, so they do not reach the room
 * underneath.
 */
public class EmptyViewTouchListener implements View.OnTouchListener {
    final MusicPanel panel;

    public EmptyViewTouchListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
