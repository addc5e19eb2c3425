/*
 * Handles the settings update started by RoomManageOpenSwitch, toasting success or failure with
 * its result code.
 */
package unnamed;

import java.util.Map;

class RoomManageOpenCallback extends ResultCallback3 {
    final RoomManageOpenSwitch owner;

    RoomManageOpenCallback(RoomManageOpenSwitch owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onModifyResult(result, message, (Map) response);
    }

    public void onModifyResult(int result, String message, Map info) {

        if (result == 0) {
            ToastDialogUtil.showToast("修改成功");
        } else {
            ToastDialogUtil.showToastWithCode("修改失败", result);
        }
        // The fragment is dismissed in both cases, so a failed change also closes the panel.
        owner.fragment.dismiss();
    }
}
