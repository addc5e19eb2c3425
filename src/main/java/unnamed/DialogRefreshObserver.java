/*
 * Content observer that resets the RoomActivity photo picker when observed data changes, but only
 * while the grid popup is showing and a picker exists.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class DialogRefreshObserver extends ContentObserver {
    final RoomActivity controller;

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (controller.gridPopup != null && controller.gridPopup.isShowing() && controller.photoPicker != null) {
            controller.photoPicker.reset();
        }
    }

    public DialogRefreshObserver(RoomActivity controller, Handler handler) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.controller = controller;
    }
}
