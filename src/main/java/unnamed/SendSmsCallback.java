/*
 * Handles the reply to sending a verification SMS in the phone binding flow, after first
 * dismissing the loading indicator. On success, it clears the stored code, records the new number
 * as the old one, and moves to step two with its countdown running. On failure, it shows a dialog
 * for known error codes and always logs the message.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class SendSmsCallback extends ResultCallback3 {
    final AuthBindPhoneActivity activity;

    public SendSmsCallback(AuthBindPhoneActivity activity, Object loadingKey) {
        super(loadingKey);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        handleSendSmsResult(code, message, (Long) data);
    }

    public void handleSendSmsResult(int resultCode, String msg, Long operrorCde) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            Logger2.info("AuthBindPhoneActivity", "发送SMS成功.");
            // Clearing the stored code drops any code that an earlier verification had saved.
            AuthBindPhoneActivity.setValidCode(this.activity, (String) null);
            AuthBindPhoneActivity.setOldPhoneNum(this.activity, AuthBindPhoneActivity.getNewPhoneNum(this.activity));
            Logger2.info("AuthBindPhoneActivity", "mOldPhoneNum=" + AuthBindPhoneActivity.getOldPhoneNum(this.activity) + ",mNewPhoneNum=" + AuthBindPhoneActivity.getNewPhoneNum(this.activity));
            // The pager moves to page 1, the code entry step, before that step's countdown starts.
            AuthBindPhoneActivity.getViewPager(this.activity).setCurrentItem(1, true);
            AuthBindPhoneActivity.getStep2(this.activity).startCountdown();
            return;
        }
        if (operrorCde != null) {
            // Only codes -4 to -1 get a dialog. Any other code, or a null one, shows nothing and
            // only reaches the error log below.
            switch (operrorCde.intValue()) {
                case -4:
                    ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.server_send_sms_failure));
                    break;
                case -3:
                    ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.me_bind_phone_rebind_phone));
                    break;
                case -2:
                    ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.me_invalid_phone));
                    break;
                case -1:
                    ToastDialogUtil.showTextMessageDialog(this.activity.getActivity(), this.activity.getString(R.string.me_update_error_hint), this.activity.getString(R.string.invalid_uid));
                    break;
            }
        }
        Logger2.error("AuthBindPhoneActivity", "RPC层出错,原因:" + msg);
    }
}
