/*
 * Handles the reply to requesting a verification code in the retrieve-password flow: success
 * starts the fragment's countdown, failure picks a toast by result code. Code and server message
 * are logged before the loading indicator is dismissed, so every reply leaves a log line.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrieveCheckCodeCallback extends ResultCallback3 {
    private static final String TAG = "RetrievePwdFragment";

    final RetrievePwdFragment fragment;

    public RetrieveCheckCodeCallback(RetrievePwdFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        Logger2.debug(TAG, "code = " + resultCode + " msg = " + msg);
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            fragment.startCountdown();
        } else {
            // -2 here gives the retrieve-specific number error, unlike registration where -2
            // reports an already registered number; unlisted codes show msg inside the generic
            // send-code error text.
            switch (resultCode) {
                case -1:
                    ToastDialogUtil.showToast(fragment.getString(R.string.register_net_error));
                    break;

                case -2:
                    ToastDialogUtil.showToast(fragment.getString(R.string.retrieve_pwd_number_error));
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
