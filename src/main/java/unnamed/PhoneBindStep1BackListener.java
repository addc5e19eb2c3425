/*
 * Closes phone binding step 1 when its back button is tapped, popping back or finishing the screen
 * through the fragment's popBackOrFinish.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;

/**
 * Back button of phone binding step 1.
 */
public class PhoneBindStep1BackListener implements View.OnClickListener {
    final BindingPhoneNumStep1 fragment;

    public PhoneBindStep1BackListener(BindingPhoneNumStep1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackOrFinish();
    }
}
