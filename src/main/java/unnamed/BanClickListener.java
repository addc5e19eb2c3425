/*
 * Click handler that passes a seated member's uid to the activity's confirmKick, but only after a
 * permission check.
 */
package unnamed;

import android.view.View;

class BanClickListener implements View.OnClickListener {
    final SeatInfo member;
    final RoomActivity activity;

    BanClickListener(RoomActivity roomActivity, SeatInfo seatInfo) {
        this.activity = roomActivity;
        this.member = seatInfo;
    }

    @Override
    public void onClick(View view) {
        // && binds tighter than ||, so a caller without global admin is refused when the target
        // owns the room, or when target and caller are both room admins.
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.activity.getRoom().getUid() == this.member.uid || this.activity.getAdminUids().contains(this.member.uid) && this.activity.getAdminUids().contains(this.activity.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            this.activity.confirmKick(this.member.uid);
        }
    }
}
