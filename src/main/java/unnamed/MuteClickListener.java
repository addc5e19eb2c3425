package unnamed;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final boolean val$mute;
    final SeatInfo val$member;
    final RoomActivity activity;

    MuteClickListener(RoomActivity roomActivity, SeatInfo seatInfo, boolean z) {
        this.activity = roomActivity;
        this.val$member = seatInfo;
        this.val$mute = z;
    }

    @Override
    public void onClick(View view) {
        // Sends the opposite of the mute state captured when the listener was made, so a stale
        // listener sends a stale toggle.
        ServiceLocator2.get(MainApi.class).setFlag(this.val$member.uid, !this.val$mute);
    }
}
