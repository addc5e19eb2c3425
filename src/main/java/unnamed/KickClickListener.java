package unnamed;

import android.view.View;

class KickClickListener implements View.OnClickListener {
    final int val$seatIndex;
    final SeatInfo val$member;
    final RoomActivity activity;

    KickClickListener(RoomActivity roomActivity, SeatInfo seatInfo, int i) {
        this.activity = roomActivity;
        this.val$member = seatInfo;
        this.val$seatIndex = i;
    }

    @Override
    public void onClick(View view) {
        // Non-admins are refused if the target is the room owner, or if both the target and the
        // caller are managers.
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.activity.getRoom().getUid() == this.val$member.uid || this.activity.getAdminUids().contains(this.val$member.uid) && this.activity.getAdminUids().contains(this.activity.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // The rid comes from the current settings, not from getRoomInfo() as in the other seat
            // actions.
            ServiceLocator2.get(MainApi.class).clearPage(ServiceLocator2.get(MainApi.class).getSettings().getRid(), this.val$seatIndex, new KickResultCallback(this, this.activity));
        }
    }
}
