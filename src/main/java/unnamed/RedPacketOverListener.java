/*
 * Handles the end of a gift bag: it closes the award tips window if it is open, hides the gift bag
 * grab view and shows a fixed toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class RedPacketOverListener implements EventListener {

    final VoiceRoomActivity activity;

    public RedPacketOverListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        onRedPacketGrabbed(eventType, (GiftBagEvent) data);
    }

    public void onRedPacketGrabbed(String eventType, GiftBagEvent data) {
        // The window may be null or already closed; dismiss runs only while it is showing.
        if (activity.awardTipsWindow != null && activity.awardTipsWindow.isShowing()) {
            activity.awardTipsWindow.dismiss();
        }
        activity.giftBagRab.setVisibility(View.GONE);
        ToastDialogUtil.showToast("礼包已抢完，下次抢快点噢");
    }
}
