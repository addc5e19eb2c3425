/*
 * Male option in the sex dialog: it marks itself selected, stores sex code 1 with the matching
 * label, closes the dialog and sends the profile update.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class MaleSelectClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public MaleSelectClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        SelfProfileUpdateFragment.getMaleView(owner).setSelected(true);
        SelfProfileUpdateFragment.getFemaleView(owner).setSelected(false);

        // 1 is the male code. FemaleSelectClickListener stores 2, and GenderClickListener reads
        // both codes.
        SelfProfileUpdateFragment.getAccountInfo(owner).sex = 1;
        SelfProfileUpdateFragment.getSexText(owner).setText(R.string.self_male);

        // The dialog is dismissed only if it is showing; the profile update below runs regardless.
        if (SelfProfileUpdateFragment.getSexDialog(owner).isShowing()) {
            SelfProfileUpdateFragment.getSexDialog(owner).dismiss();
        }
        SelfProfileUpdateFragment.updateProfile(owner);
    }
}
