package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;

/**
 * The phone number of phone binding step 2: next is enabled only for a number the page accepts.
 */
public class PhoneBindStep2TextWatcher extends SimpleTextWatcher {
    final BindingPhoneNumStep2 fragment;

    public PhoneBindStep2TextWatcher(BindingPhoneNumStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (BindingPhoneNumStep2.checkPhoneNum(fragment, s.toString())) {
            BindingPhoneNumStep2.enableNextButtonOf(fragment);
        } else {
            BindingPhoneNumStep2.disableNextButtonOf(fragment);
        }
    }
}
