/*
 * Result callback for renaming. On code 0 it shows a success toast and stores the new value on the
 * given MainApi; otherwise it shows an error toast with the code.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomNameModifyCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;
    final String value;
    final MainApi view;

    public RoomNameModifyCallback(VoiceRoomActivity activity, Object target, MainApi mainApi, String value) {
        super(target);
        this.activity = activity;
        this.view = mainApi;
        this.value = value;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        if (code == 0) {
            ToastDialogUtil.showToast("修改成功");
            // The value is applied only after code 0, so a failure leaves the old one in place.
            this.view.setIdentifier(this.value);
        } else {
            ToastDialogUtil.showToast("upload error ,code " + code);
        }
    }
}
