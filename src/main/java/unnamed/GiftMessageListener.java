/*
 * Decides whether a banner message appears in the room. It takes the uid of the first seat as the
 * owner uid, or -1 when there is no seat, and shows the banner through the activity.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.List;

public class GiftMessageListener implements EventListener {

    final VoiceRoomActivity activity;

    public GiftMessageListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object event) {
        handleJoinMessage(eventType, (ItemLabeled) event);
    }

    public void handleJoinMessage(String eventType, ItemLabeled bannerMessage) {
        if (bannerMessage != null) {
            List<SeatInfo> seatViews = VoiceRoomActivity.getSeatListOf(activity);

            int ownerUID = -1;
            if (seatViews != null && seatViews.size() > 0) {
                SeatInfo seatInfo = seatViews.get(0);
                if (seatInfo != null) {
                    ownerUID = seatInfo.uid;
                }
            }

            // The banner shows when the sort order is positive, or when it is zero and there is no
            // owner uid. For example, sort order 0 with a seat 0 uid of 1234 is skipped, and a
            // negative order never shows.
            if (bannerMessage.getSortOrder() > 0 ||
                    (ownerUID == -1 && bannerMessage.getSortOrder() == 0)) {
                VoiceRoomActivity.showRoomBannerOf(this.activity, bannerMessage, true);
            }
        }
    }
}
