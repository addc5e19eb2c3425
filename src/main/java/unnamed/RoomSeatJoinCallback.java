/*
 * Closes a seat request from VoiceRoomActivity: it clears the requesting flag and the loading
 * dialog, then on code 0 toasts success and refreshes the room, and otherwise toasts the failure
 * with its code.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Result of joining a seat. The mic button takes taps again whatever the result.
 */
public class RoomSeatJoinCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public RoomSeatJoinCallback(VoiceRoomActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Cleared before the branch, so neither outcome leaves the request flag set.
        VoiceRoomActivity.setRequestingMic(activity, false);
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastUtil.show("上麦成功");
            VoiceRoomActivity.refreshRoomOf(activity);
        } else {
            ToastDialogUtil.showToastWithCode("上麦失败", code);
        }
    }
}
