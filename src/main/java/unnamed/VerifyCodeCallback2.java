/*
 * Handles the reply to checking the entered SMS code. After dismissing the loading indicator and
 * logging the message, it branches on the result code alone. Result 0 accepts the code and
 * advances to the last step, and each failure code shows an explanatory dialog.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class VerifyCodeCallback2 extends ResultCallback3 {
    final AuthBindPhoneActivity activity;

    public VerifyCodeCallback2(AuthBindPhoneActivity activity, Object loadingKey) {
        super(loadingKey);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        handleVerifyCodeResult(code, message, (Integer) data);
    }

    public void handleVerifyCodeResult(int result, String msg, Integer resp) {
        ToastDialogUtil.dismissLoading();
        Logger2.info("AuthBindPhoneActivity", "检查验证码返回!:" + msg);
        switch (result) {
            // Codes -4 and -3 both show the valid_code_error text, while -5 has its own message.
            case -5:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.bind_sms_code_depreciate));
                return;
            case -4:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.valid_code_error));
                return;
            case -3:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.valid_code_error));
                return;
            case -2:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.me_invalid_phone));
                return;
            case -1:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.invalid_uid));
                return;
            case 0:
                // The entered code is saved as the valid code before the pager moves to page 2,
                // the third step.
                AuthBindPhoneActivity.setValidCode(this.activity, AuthBindPhoneActivity.getInputCode(this.activity));
                AuthBindPhoneActivity.getViewPager(this.activity).setCurrentItem(2, true);
                return;
            // Any other code, for example 7, gets a dialog ending in code:7.
            default:
                ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), "未知的绑定错误类型,code:" + result);
                return;
        }
    }
}
