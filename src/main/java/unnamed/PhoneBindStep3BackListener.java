/*
 * Closes phone binding step 3 when its back button is tapped, through the fragment's
 * popBackOrFinish.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

/**
 * Back button of phone binding step 3.
 */
public class PhoneBindStep3BackListener implements View.OnClickListener {
    final BindingPhoneNumStep3 fragment;

    public PhoneBindStep3BackListener(BindingPhoneNumStep3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackOrFinish();
    }
}
