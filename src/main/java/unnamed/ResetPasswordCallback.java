/*
 * Handles the password-reset reply. On success it shows a confirm dialog whose button opens login
 * and closes this flow through LoginRedirectClickListener. On failure it shows a toast picked by
 * the code.
 */
package unnamed;

import com.valnetec.coco.activity.RetrievePasswordActivity;

public class ResetPasswordCallback extends ResultCallback3 {
    final RetrievePasswordActivity activity;

    public ResetPasswordCallback(RetrievePasswordActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {//重置密码成功
            // Passing this as the parent lets the listener reach the activity through
            // parent.activity.
            ToastDialogUtil.showConfirmDialog(activity, activity.getString(2131035203),
                    activity.getString(2131035202),
                    new LoginRedirectClickListener(this));
        } else {
            // Codes -3, -2 and -1 each show a toast with their own string resource. Any other code
            // puts msg after an inline prefix, so msg "timeout" is shown as that prefix followed
            // by timeout.
            switch (code) {
                case -3:
                    ToastDialogUtil.showToast(activity.getString(2131034604));
                    break;
                case -2:
                    ToastDialogUtil.showToast(activity.getString(2131034605));
                    break;
                case -1:
                    ToastDialogUtil.showToast(activity.getString(2131034606));
                    break;
                default:
                    ToastDialogUtil.showToast(String.format("重置密码出错: %s", msg));
                    break;
            }
        }
    }


}
