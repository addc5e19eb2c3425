package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class GiftSendListener2 implements EventListener {

    final VoiceRoomActivity activity;

    public GiftSendListener2(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        // The payload must be a GiftBagResult or null; any other type throws ClassCastException.
        onGiftSent(eventType, (GiftBagResult) data);
    }

    /**
     * Rechecks the red bag gift state after a send; the result is not inspected.
     */
    public void onGiftSent(String eventType, GiftBagResult data) {
        VoiceRoomActivity.checkRedBagGiftOf(activity);
    }
}
