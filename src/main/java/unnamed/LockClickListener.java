/*
 * Click handler that runs the shared permission check, then asks MainApi to lock the clicked seat
 * in the activity's current room.
 */
package unnamed;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final int seatIndex;
    final SeatInfo member;
    final RoomActivity activity;

    LockClickListener(RoomActivity roomActivity, SeatInfo seatInfo, int seatIndex) {
        this.activity = roomActivity;
        this.member = seatInfo;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View view) {
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.activity.getRoom().getUid() == this.member.uid || this.activity.getAdminUids().contains(this.member.uid) && this.activity.getAdminUids().contains(this.activity.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // Uses the activity's room id; LockResultCallback shows the outcome tip once lockSeat
            // calls back.
            ServiceLocator2.get(MainApi.class).lockSeat(this.activity.getRoom().getRid(), this.seatIndex, 1, new LockResultCallback(this, this.activity));
        }
    }
}
