/*
 * Handles RoomManageSeatSwitch's request the same way as RoomManageOpenCallback: a toast reports
 * the outcome, then the fragment is dismissed whether the request succeeded or not.
 */
package unnamed;

import java.util.Map;

class RoomManageSeatCallback extends ResultCallback3 {
    final RoomManageSeatSwitch owner;

    RoomManageSeatCallback(RoomManageSeatSwitch owner, Object delegate) {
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
        owner.fragment.dismiss();
    }
}
