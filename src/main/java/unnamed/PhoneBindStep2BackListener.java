/*
 * Handles the back button of phone binding step 2 by handing it to the fragment's goBack, which
 * decides where the user goes next.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;

/**
 * Back button of phone binding step 2.
 */
public class PhoneBindStep2BackListener implements View.OnClickListener {
    final BindingPhoneNumStep2 fragment;

    public PhoneBindStep2BackListener(BindingPhoneNumStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BindingPhoneNumStep2.goBack(fragment);
    }
}
