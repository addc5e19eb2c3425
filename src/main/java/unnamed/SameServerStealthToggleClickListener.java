/*
 * When the same-server stealth row is clicked, calls setOpen on the third switch with the negation
 * of its checked state and true.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 同服务器的隐身切换点击监听器
 *
 */
public class SameServerStealthToggleClickListener implements View.OnClickListener {
    final PrivacySetFragment fragment;

    public SameServerStealthToggleClickListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrivacySetFragment.getThirdSwitch(fragment).setOpen(!PrivacySetFragment.getThirdSwitch(fragment).isChecked(), true);
    }
}
