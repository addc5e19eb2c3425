/*
 * Click handler that asks MainApi to leave the seat in the activity's current room;
 * ReleaseResultCallback shows the outcome.
 */
package unnamed;

import android.view.View;

class ReleaseClickListener implements View.OnClickListener {
    final RoomActivity activity;

    ReleaseClickListener(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    @Override
    public void onClick(View view) {
        ServiceLocator2.get(MainApi.class).leaveSeat(this.activity.getRoom().getRid(), new ReleaseResultCallback(this, this.activity));
    }
}
