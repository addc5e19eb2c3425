/*
 * Reports the result of removing a member from the mic as a toast; the response map is not read.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

import java.util.Map;

public class MemberMicDownCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberMicDownCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onMicDownResult(result, message, (Map) response);
    }

    public void onMicDownResult(int result, String message, Map info) {

        if (result == 0) {
            ToastDialogUtil.showToast("下麦此人成功");
        } else {
            // Unlike MemberLockCallback, the failure text appends the server's message rather than
            // the result code.
            ToastDialogUtil.showToast("下麦此人失败:" + message);
        }
    }
}
