/*
 * Editor-action listener for the announcement input that consumes hardware Enter key presses and
 * lets every other editor action through.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valnetec.common.room.RoomAnnouncementFragment;

public class AnnouncementEnterKeyListener implements TextView.OnEditorActionListener {
    final RoomAnnouncementFragment fragment;

    public AnnouncementEnterKeyListener(RoomAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A true result consumes the action; any other key code, or a null event, returns false so the
     * default handling runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME action buttons deliver no key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
