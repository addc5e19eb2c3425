/*
 * Shows the event's payload as a toast; the payload must be a String or null, because any other
 * type throws ClassCastException in the cast.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class ToastMessageListener implements EventListener {

    final VoiceRoomActivity activity;

    public ToastMessageListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        showToast(eventType, (String) data);
    }

    public void showToast(String eventType, String data) {
        ToastDialogUtil.showToast(data);
    }
}
