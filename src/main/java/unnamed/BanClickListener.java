package unnamed;

import android.view.View;

class BanClickListener implements View.OnClickListener {
    final SeatInfo val$member;
    final RoomActivity this$0;

    BanClickListener(RoomActivity roomActivity, SeatInfo seatInfo) {
        this.this$0 = roomActivity;
        this.val$member = seatInfo;
    }

    @Override
    public void onClick(View view) {
        // Uses the same permission rule as kicking and locking a seat.
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.this$0.getRoomInfo().getUid() == this.val$member.uid || this.this$0.getManagerUids().contains(this.val$member.uid) && this.this$0.getManagerUids().contains(this.this$0.selfUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // If permission passes, the member's uid goes to RoomActivity to be banned.
            RoomActivity.access$4900(this.this$0, this.val$member.uid);
        }
    }
}
