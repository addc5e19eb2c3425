package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The user was taken off the mic by the owner or a manager.
 */
public class KickSeatListener implements EventListener {
    final VoiceRoomActivity activity;

    public KickSeatListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        ToastUtil.show("你已被房主或管理员下麦");
        VoiceRoomActivity.refreshRoomOf(activity);
    }
}
