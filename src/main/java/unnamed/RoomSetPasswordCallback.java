/*
 * Closes the loading indicator when a set-password request returns. On a nonzero code it also
 * toasts the failure with the server message; success shows no toast here. state must be a Map or
 * null.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

import java.util.Map;

public class RoomSetPasswordCallback extends ResultCallback3 {
    final RoomManageFragment fragment;

    public RoomSetPasswordCallback(RoomManageFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showSetPasswordResult(code, message, (Map) state);
    }

    public void showSetPasswordResult(int code, String message, Map result) {
        if (code ==0){
            ToastDialogUtil.dismissLoading();
        }else {
            ToastDialogUtil.dismissLoading();
            ToastDialogUtil.showToast("设置失败，原因：" + message);
        }
    }
}
