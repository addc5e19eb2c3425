/*
 * Result callback for leaving a mic seat. It clears the busy flag and loading, then shows a
 * success toast on code 0 or a failure toast with the code.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.Map;

public class MicDownCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public MicDownCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object params) {
        handleMicDownResult(code, message, (Map) params);
    }

    public void handleMicDownResult(int code, String msg, Map<String, Object> params) {
        // isUpDownBusy is cleared on every result, so the user can try again after a failure.
        this.activity.isUpDownBusy = false;
        this.activity.hideLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("下麦成功");
        } else {
            ToastDialogUtil.showToastWithCode("下麦失败", code);
        }
    }
}
