/*
 * Receives the server's answer to the bind SMS request of step 2: the loading dialog closes either
 * way, success clears the retry count and opens step 3, and failure counts a retry and shows the
 * server's message or a default text.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;

/**
 * The code was texted: step 3 takes it. A failure says why and counts a retry.
 */
public class PhoneBindStep2SmsCallback extends ResultCallback3<Long> {
    final BindingPhoneNumStep2 fragment;

    public PhoneBindStep2SmsCallback(BindingPhoneNumStep2 fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Long data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // Zeroed on success so that a later failure starts counting again from one.
            BindingPhoneNumStep2.setRetryCount(fragment, 0);
            BindingPhoneNumStep2.startStep3(fragment);
        } else {
            BindingPhoneNumStep2.incrementRetryCount(fragment);
            ToastDialogUtil.showToast(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
        }
    }
}
