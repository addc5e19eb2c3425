/*
 * Handles the reply to the phone-number check during registration: success goes straight on to the
 * fragment's sendVerifyCode, failure shows a toast chosen by result code. The loading indicator is
 * dismissed first in both cases, so it never stays up after either outcome.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RegisterFragment;

public class RegisterPhoneCheckCallback extends ResultCallback3 {
    private static final String TAG = "RegisterFragment";

    final RegisterFragment fragment;

    public RegisterPhoneCheckCallback(RegisterFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            Logger2.info(TAG, "检查号码成功,号码:" + RegisterFragment.getPhoneNumber(fragment));
            fragment.sendVerifyCode();
        } else {
            Logger2.info(TAG, "检查号码失败,号码:" + RegisterFragment.getPhoneNumber(fragment) + ",错误码:" + resultCode);
            // Here -2 maps to the network message and -3 to the already-registered message; -1 and
            // every other non-zero code fall to the generic error, unlike the send-code callback
            // where -1 is the network case.
            switch (resultCode) {
                case -2:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_net_error));
                    break;

                case -3:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_phone_registed));
                    break;

                default:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_error_other));
                    break;
            }
        }
    }
}
