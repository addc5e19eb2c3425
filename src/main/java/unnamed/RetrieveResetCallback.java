/*
 * Handles the reply to the password reset request. Any running countdown timer is cancelled first,
 * whatever the result; success then shows a confirm dialog whose click handler returns to phone
 * login, and failures show a toast chosen by result code.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RetrievePwdFragment;

import java.util.Timer;

public class RetrieveResetCallback extends ResultCallback3 {

    final RetrievePwdFragment fragment;

    public RetrieveResetCallback(RetrievePwdFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        // Cleanup runs before the result check, so the get-code view is re-enabled with its label
        // even when the reset fails.
        if (RetrievePwdFragment.accessGetTimer(fragment) != null) {
            RetrievePwdFragment.accessGetTimer(fragment).cancel();
            RetrievePwdFragment.accessSetTimer(fragment, (Timer) null);
            RetrievePwdFragment.accessGetCodeView(fragment).setText("获取");
            RetrievePwdFragment.accessGetCodeView(fragment).setEnabled(true);
        }

        if (resultCode == 0) {
            // The click listener is given this callback so it can reach the fragment through
            // owner.
            ToastDialogUtil.showConfirmDialog(RetrievePwdFragment.accessGetActivity(fragment), fragment.getString(R.string.pwd_modified), fragment.getString(R.string.myphone_modify_fail), new RetrieveRetryClickListener(this));

        } else {
            // Unlisted codes format the server msg into a fixed text instead of a string resource.
            switch (resultCode) {
                case -1:
                    ToastDialogUtil.showToast(fragment.getString(R.string.reset_pwd_net_error));
                    break;

                case -2:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_user_not_exist));
                    break;

                case -3:
                    ToastDialogUtil.showToast(fragment.getString(R.string.retrieve_pwd_modify_fail));
                    break;

                default:
                    ToastDialogUtil.showToast(String.format("重置密码出错: %s", msg));
                    break;
            }
        }
    }
}
