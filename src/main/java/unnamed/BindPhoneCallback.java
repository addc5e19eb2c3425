/*
 * Handles the server reply to binding a new phone number in AuthBindPhoneActivity. Every reply
 * first dismisses the loading indicator. A failure resets the host's bind state to 0 and explains
 * the error status in a dialog. A success hides the keyboard and asks for confirmation, and
 * BindSuccessClickListener handles that dialog's button.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.common.R;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class BindPhoneCallback extends ResultCallback3 {
    final AuthBindPhoneActivity host;

    public BindPhoneCallback(AuthBindPhoneActivity activity, Object loadingKey) {
        super(loadingKey);
        this.host = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // The data object is expected to be a Long error status; a value of another type fails
        // this cast.
        handleBindResult(code, message, (Long) data);
    }

    public void handleBindResult(int result, String msg, Long status) {
            ToastDialogUtil.dismissLoading();
            if (result != 0) {
                AuthBindPhoneActivity.setBindState(this.host, 0);
                Logger2.info("AuthBindPhoneActivity", "该账户绑定手机号失败!");
                // With a null status, the failure is only logged and the bind state reset, and no
                // dialog is shown.
                if (status != null) {
                    switch (status.intValue()) {
                        case -5:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), this.host.getString(R.string.error_passwd));
                            return;
                        case -4:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), this.host.getString(R.string.valid_code_error));
                            return;
                        case -3:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), this.host.getString(R.string.me_bind_phone_rebind_phone));
                            return;
                        case -2:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), this.host.getString(R.string.me_invalid_phone));
                            return;
                        case -1:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), this.host.getString(R.string.invalid_uid));
                            return;
                        // Statuses outside -5 to -1 still get a dialog naming the raw code; for
                        // example, status -7 shows the unknown-type text followed by code:-7.
                        default:
                            ToastDialogUtil.showTextMessageDialog(this.host.getActivity(), this.host.getString(R.string.me_update_error_hint), "未知的绑定错误类型,code:" + status.intValue());
                            return;
                    }
                }
                return;
            }
            // Uses the ViewPager's window token to close the soft keyboard before the confirmation
            // dialog opens.
            this.host.inputMethodManager.hideSoftInputFromWindow(AuthBindPhoneActivity.getViewPager(this.host).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ToastDialogUtil.showConfirmDialog(this.host.getActivity(), this.host.getString(R.string.find_comfirm), this.host.getString(R.string.me_auth_bind_relogin_hint, new Object[]{AuthBindPhoneActivity.getNewPhoneNum(this.host)}), new BindSuccessClickListener(this));
            Logger2.info("AuthBindPhoneActivity", "成功给该授权账户绑定新手机号!");
    }
}
