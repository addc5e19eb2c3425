/*
 * When a gift bag appears, it closes the award tips window if that is showing and then makes the
 * gift bag grab view visible.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomLoadingListener implements GiftBagListener {

    final VoiceRoomActivity activity;

    public RoomLoadingListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftBagShow() {
        if (this.activity.awardTipsWindow != null && this.activity.awardTipsWindow.isShowing()) {
            this.activity.awardTipsWindow.dismiss();
        }
        this.activity.giftBagRab.setVisibility(View.VISIBLE);
    }
}
