/*
 * Click handler that runs the same permission check as the ban handler, then asks MainApi's
 * clearPage to act on the clicked seat index and reports the outcome through KickResultCallback.
 */
package unnamed;

import android.view.View;

class KickClickListener implements View.OnClickListener {
    final int seatIndex;
    final SeatInfo member;
    final RoomActivity activity;

    KickClickListener(RoomActivity roomActivity, SeatInfo seatInfo, int seatIndex) {
        this.activity = roomActivity;
        this.member = seatInfo;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View view) {
        if (!ServiceLocator2.get(UserManager.class).isAdmin() && (this.activity.getRoom().getUid() == this.member.uid || this.activity.getAdminUids().contains(this.member.uid) && this.activity.getAdminUids().contains(this.activity.myUid))) {
            PopupHelper.showFloatTip("权限不足");
        } else {
            // The room id here comes from MainApi's settings, not from the activity's room.
            ServiceLocator2.get(MainApi.class).clearPage(ServiceLocator2.get(MainApi.class).getSettings().getRid(), this.seatIndex, new KickResultCallback(this, this.activity));
        }
    }
}
