/*
 * Shows or hides the private chat tip based on MainApi's badge count. The UnreadCountEvent payload
 * is cast, but the count is read from MainApi, not from the payload.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class RedPacketVisibilityListener implements EventListener {

    final VoiceRoomActivity activity;

    public RedPacketVisibilityListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        updateRedPacketVisibility(eventType, (UnreadCountEvent) data);
    }

    public void updateRedPacketVisibility(String eventType, UnreadCountEvent data) {
        // Any positive count shows the tip; zero or below hides it.
        if (ServiceLocator2.get(MainApi.class).getBadgeCount() > 0) {
            activity.privateChatTips.setVisibility(View.VISIBLE);
            return;
        }
        activity.privateChatTips.setVisibility(View.GONE);
    }
}
