package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;

/**
 * Next of phone binding step 2: asks the server to text a code to the number.
 */
public class PhoneBindStep2NextClickListener implements View.OnClickListener {
    final BindingPhoneNumStep2 fragment;

    public PhoneBindStep2NextClickListener(BindingPhoneNumStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String phone = BindingPhoneNumStep2.getPhoneNumEdit(fragment).getText().toString().trim();
        BindingPhoneNumStep2.setPhoneNum(fragment, phone);
        ToastDialogUtil.showLoading(fragment.getActivity());
        fragment.service.requestBindPhoneSms(phone, BindingPhoneNumStep2.getCallback(fragment));
    }
}
