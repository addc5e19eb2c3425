package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * Keeps touches on the music panel's "no songs added" layer from reaching the room below it.
 */
public class AddedLayoutTouchListener implements View.OnTouchListener {
    final MusicPanel panel;

    public AddedLayoutTouchListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
