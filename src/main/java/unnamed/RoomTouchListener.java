package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * On any touch, shows the tool panel and hides the popups, then returns false so the touch is not
 * consumed.
 */
class RoomTouchListener implements View.OnTouchListener {
    final RoomActivity room;

    RoomTouchListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        room.showToolPanel();
        room.hidePopups();
        return false;
    }
}
