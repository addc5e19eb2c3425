package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;

/**
 * The password of phone binding step 1: next is enabled once something is typed.
 */
public class PhoneInputWatcher extends SimpleTextWatcher {
    final BindingPhoneNumStep1 fragment;

    public PhoneInputWatcher(BindingPhoneNumStep1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            BindingPhoneNumStep1.disableNextButtonOf(fragment);
        } else {
            BindingPhoneNumStep1.enableNextButtonOf(fragment);
        }
    }
}
