/*
 * Reports the outcome of locking a room member as a toast; the response map is not read, and the
 * failure toast includes the result code.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

import java.util.Map;

public class MemberLockCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberLockCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onLockResult(result, message, (Map) response);
    }

    public void onLockResult(int result, String message, Map info) {

        if (result == 0) {
            ToastDialogUtil.showToast("锁定成功");
        } else {
            ToastDialogUtil.showToastWithCode("锁定失败", result);
        }
    }
}
