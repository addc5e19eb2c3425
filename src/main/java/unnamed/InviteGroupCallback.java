/*
 * Handles the reply to inviting a group into a voice room for VTInviteContactsActivity. The
 * loading dialog is dismissed first in every case. Code 0 is a success: it is logged, a success
 * toast is shown, the task is moved to the back when isFromFloat reports true, and then the
 * activity finishes. Any other code shows only a failure toast and leaves the activity open.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.VTInviteContactsActivity;

public class InviteGroupCallback extends ResultCallback3 {
    final /* synthetic */ VTInviteContactsActivity activity;

    public InviteGroupCallback(VTInviteContactsActivity vTInviteContactsActivity, Object owner) {
        super(owner);
        this.activity = vTInviteContactsActivity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The result data is cast to Integer, but handleInviteResult does not read it.
        handleInviteResult(code, msg, (Integer) data);
    }

    public void handleInviteResult(int code, String msg, Integer num) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            Logger2.debug("VTInviteContactsActivity", "语音房间邀请群成功");
            ToastDialogUtil.showToast(this.activity.getString(R.string.vt_invite_group_success));
            if (VTInviteContactsActivity.isFromFloat(this.activity)) {
                this.activity.moveTaskToBack(true);
            }
            this.activity.finish();
            return;
        }
        ToastDialogUtil.showToast(this.activity.getString(R.string.vt_invite_group_failed));
    }
}
