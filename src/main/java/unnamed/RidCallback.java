package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Result of leaving the seat. The mic button takes taps again whatever the result.
 */
public class RidCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public RidCallback(VoiceRoomActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        VoiceRoomActivity.setRequestingMic(activity, false);
        activity.dismissLoading();
        if (code == 0) {
            ToastUtil.show("下麦成功");
            VoiceRoomActivity.refreshRoomOf(activity);
        } else {
            ToastDialogUtil.showToastWithCode("下麦失败", code);
        }
    }
}
