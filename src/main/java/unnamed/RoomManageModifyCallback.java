/*
 * Toasts the outcome of changing the room's game list. Code 0 shows success; any other code shows
 * the server message with the code. state must be a Map or null for the cast.
 */
package unnamed;

import java.util.Map;

class RoomManageModifyCallback extends ResultCallback3 {
    final RoomManageEventListener manager;

    RoomManageModifyCallback(RoomManageEventListener manager, Object state) {
        super(state);
        this.manager = manager;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showModifyResult(code, message, (Map) state);
    }

    public void showModifyResult(int code, String message, Map result) {
        if (code == 0) {
            ToastDialogUtil.showToast("修改成功");
        } else {
            ToastDialogUtil.showToastWithCode(message, code);
        }
    }
}
