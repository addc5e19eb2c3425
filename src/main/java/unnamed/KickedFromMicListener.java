/*
 * Shows one fixed toast each time its event fires, without reading the event type or the payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class KickedFromMicListener implements EventListener {

    final VoiceRoomActivity activity;

    public KickedFromMicListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        ToastDialogUtil.showToast("你已被房主或管理员下麦");
    }
}
