/*
 * Result callback for joining a mic seat. It clears the busy flag and loading indicator, then
 * picks a toast.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.Map;

public class MicUpCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public MicUpCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object params) {
        handleMicUpResult(code, message, (Map) params);
    }

    public void handleMicUpResult(int code, String msg, Map<String, Object> params) {
        this.activity.isUpDownBusy = false;
        this.activity.hideLoading();
        // When params carry isBullCallback, the join result toast handles every code itself.
        // Otherwise 0 means success, 19 means the room is in management mode, and any other code
        // is a plain failure.
        if (MessageUtil.getBoolean(params, "isBullCallback")) {
            ToastDialogUtil.showJoinResultToast(this.activity.getActivity(), code, msg, params);
        } else if (code == 0) {
            ToastDialogUtil.showToast("上麦成功");
        } else if (code == 19) {
            ToastDialogUtil.showToast("管理模式无法上麦");
        } else {
            ToastDialogUtil.showToast("上麦失败");
        }
    }
}
