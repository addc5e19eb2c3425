/*
 * Back handler for the phone-number screen that runs the host activity's normal back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PhoneNumSetFragment;

public class PhoneBackListener implements View.OnClickListener {
    final PhoneNumSetFragment phoneFragment;

    public PhoneBackListener(PhoneNumSetFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View view) {
        this.phoneFragment.getActivity().onBackPressed();
    }
}
