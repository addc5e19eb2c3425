/*
 * Back handler for the privacy-permission screen that runs the host activity's normal back-press
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacyAccessAuthFragment;

public class PrivacyBackListener implements View.OnClickListener {
    final PrivacyAccessAuthFragment privacyFragment;

    public PrivacyBackListener(PrivacyAccessAuthFragment privacyFragment) {
        this.privacyFragment = privacyFragment;
    }

    @Override
    public void onClick(View view) {
        this.privacyFragment.getActivity().onBackPressed();
    }
}
