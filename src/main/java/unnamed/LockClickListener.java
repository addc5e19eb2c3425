package unnamed;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final int val$seatIndex;
    final SeatInfo val$member;
    final RoomActivity this$0;

    LockClickListener(RoomActivity roomActivity, SeatInfo seatInfo, int i) {
        this.this$0 = roomActivity;
        this.val$member = seatInfo;
        this.val$seatIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Uses the same permission rule as kicking a seat, so change both together.
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.this$0.getRoom().getUid() == this.val$member.uid || this.this$0.getAdminUids().contains(this.val$member.uid) && this.this$0.getAdminUids().contains(this.this$0.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // The value 1 passed to lockSeat sets the seat as locked.
            ServiceLocator2.get(MainApi.class).lockSeat(this.this$0.getRoom().getRid(), this.val$seatIndex, 1, new LockResultCallback(this, this.this$0));
        }
    }
}
