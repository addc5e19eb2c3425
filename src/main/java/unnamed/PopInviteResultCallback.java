/*
 * Result callback for the pop-up invite request that handles the result directly, with nothing
 * posted: it dismisses the loading dialog, then on code 0 shows a success toast and dismisses the
 * window, otherwise shows a failure toast with the returned message.
 */
package unnamed;

import com.valnetec.coco.activity.InviteGroupMemberPopWindow;

import java.util.Map;

public class PopInviteResultCallback extends ResultCallback3 {
    final InviteGroupMemberPopWindow popWindow;

    public PopInviteResultCallback(InviteGroupMemberPopWindow inviteGroupMemberPopWindow, Object owner) {
        super(owner);
        this.popWindow = inviteGroupMemberPopWindow;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        onInviteResult(code, msg, (Map) data);
    }

    public void onInviteResult(int code, String msg, Map result) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("邀请成功");
            this.popWindow.dismiss();
            return;
        }
        ToastDialogUtil.showToast(String.format("邀请失败，原因%s", new Object[]{msg}));
    }
}
