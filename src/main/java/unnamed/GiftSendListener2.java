package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class GiftSendListener2 implements EventListener {

    final VoiceRoomActivity activity;

    public GiftSendListener2(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        // The payload must be a GiftBagEvent or null; any other type throws ClassCastException.
        onGiftSent(eventType, (GiftBagEvent) data);
    }

    /**
     * Rechecks the red bag gift state after a send; the result is not inspected.
     */
    public void onGiftSent(String eventType, GiftBagEvent data) {
        VoiceRoomActivity.checkRedBagGiftOf(activity);
    }
}
