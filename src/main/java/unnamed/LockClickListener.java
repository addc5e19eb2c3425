package unnamed;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final int val$seatIndex;
    final SeatInfo val$member;
    final RoomActivity activity;

    LockClickListener(RoomActivity roomActivity, SeatInfo seatInfo, int i) {
        this.activity = roomActivity;
        this.val$member = seatInfo;
        this.val$seatIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Uses the same permission rule as kicking a seat, so change both together.
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.activity.getRoom().getUid() == this.val$member.uid || this.activity.getAdminUids().contains(this.val$member.uid) && this.activity.getAdminUids().contains(this.activity.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // The value 1 passed to lockSeat sets the seat as locked.
            ServiceLocator2.get(MainApi.class).lockSeat(this.activity.getRoom().getRid(), this.val$seatIndex, 1, new LockResultCallback(this, this.activity));
        }
    }
}
