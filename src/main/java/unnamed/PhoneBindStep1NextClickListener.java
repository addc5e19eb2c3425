/*
 * Handles next on phone binding step 1: it counts the attempt, shows a loading dialog and sends
 * the typed text to the server's password check, with the reply going to the fragment's code
 * listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;

/**
 * Next of phone binding step 1: the server checks the password first.
 */
public class PhoneBindStep1NextClickListener implements View.OnClickListener {
    final BindingPhoneNumStep1 fragment;

    public PhoneBindStep1NextClickListener(BindingPhoneNumStep1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Counted before the request is sent, so each tap counts even if no answer comes back.
        BindingPhoneNumStep1.incrementInputCount(fragment);
        ToastDialogUtil.showLoading(fragment.getActivity());
        fragment.userManager.checkPassword(BindingPhoneNumStep1.getPhoneInput(fragment).getText().toString(),
                BindingPhoneNumStep1.getCodeListener(fragment));
    }
}
