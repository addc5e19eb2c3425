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
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.this$0.getRoom().getUid() == this.val$member.uid || this.this$0.getAdminUids().contains(this.val$member.uid) && this.this$0.getAdminUids().contains(this.this$0.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // If permission passes, the member's uid goes to RoomActivity to be banned.
            this.this$0.confirmKick(this.val$member.uid);
        }
    }
}
