/*
 * When the nearby stealth row is clicked, calls setOpen on the second switch with the negation of
 * its checked state and true.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 附近的隐身切换点击监听器
 *
 */
public class NearbyStealthToggleClickListener implements View.OnClickListener {
    final PrivacySetFragment fragment;

    public NearbyStealthToggleClickListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrivacySetFragment.getSecondSwitch(fragment).setOpen(!PrivacySetFragment.getSecondSwitch(fragment).isChecked(), true);
    }
}
