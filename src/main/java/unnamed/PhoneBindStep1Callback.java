package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;

/**
 * The password check of phone binding step 1: right goes on to step 2, wrong says why.
 */
public class PhoneBindStep1Callback extends ResultCallback3<Long> {
    final BindingPhoneNumStep1 fragment;

    public PhoneBindStep1Callback(BindingPhoneNumStep1 fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Long data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            BindingPhoneNumStep1.goToStep2Of(fragment);
        } else {
            ToastDialogUtil.showToast(TextUtils.isEmpty(msg) ? "密码错误" : msg);
        }
    }
}
