/*
 * Click handler that hides the room activity's popups, then calls close on the shared
 * FloatViewManager.
 */
package unnamed;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final RoomActivity activity;

    ActionClickListener2(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hidePopups();
        FloatViewManager.getInstance().close();
    }
}
