package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

/**
 * The texted code of phone binding step 3: next is enabled once a code is typed.
 */
public class BindPhoneTextWatcher extends SimpleTextWatcher {
    final BindingPhoneNumStep3 fragment;

    public BindPhoneTextWatcher(BindingPhoneNumStep3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            BindingPhoneNumStep3.disableNextButtonOf(fragment);
        } else {
            BindingPhoneNumStep3.enableNextButtonOf(fragment);
        }
    }
}
