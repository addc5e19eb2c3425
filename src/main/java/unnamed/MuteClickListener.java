/*
 * Click handler that sends the member's uid, with the inverse of the mute field, to
 * MainApi.setFlag.
 */
package unnamed;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final boolean mute;
    final SeatInfo member;
    final RoomActivity activity;

    MuteClickListener(RoomActivity roomActivity, SeatInfo seatInfo, boolean mute) {
        this.activity = roomActivity;
        this.member = seatInfo;
        this.mute = mute;
    }

    @Override
    public void onClick(View view) {
        // For example, mute true sends false.
        ServiceLocator2.get(MainApi.class).setFlag(this.member.uid, !this.mute);
    }
}
