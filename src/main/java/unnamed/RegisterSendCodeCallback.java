/*
 * Handles the reply to sending a registration verification code. Success shows a toast naming the
 * phone number and starts the fragment's resend countdown; failure picks a message by result code.
 * RegisterPhoneCheckCallback calls sendVerifyCode only after the number check succeeds, so this
 * reply always follows a passed check.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RegisterFragment;

public class RegisterSendCodeCallback extends ResultCallback3 {
    private static final String TAG = "RegisterFragment";

    final RegisterFragment fragment;

    public RegisterSendCodeCallback(RegisterFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            ToastDialogUtil.showToast(fragment.getString(R.string.register_send_code_toast, RegisterFragment.getPhoneNumber(fragment)));
            Logger2.debug(TAG, "发送验证码成功返回.");
            // The countdown starts only after a confirmed send, so a failed send leaves the code
            // button as it was.
            fragment.startCountdown();
        } else {
            // Codes -1 through -5 each have their own string; any other non-zero code shows the
            // server's msg inside the generic send-code error text, e.g. code -9 with msg "busy"
            // shows that text with "busy" filled in.
            switch (resultCode) {
                case -1:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_net_error));
                    break;

                case -2:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_phone_registed));
                    break;

                case -3:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_count_limit));
                    break;

                case -4:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_ip_limit));
                    break;

                case -5:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_number_error));
                    break;

                default:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_send_code_error, msg));
                    break;
            }
        }
    }
}
