/*
 * Female option in the sex dialog: it marks itself selected, stores sex code 2 with the matching
 * label, closes the dialog and sends the profile update.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class FemaleSelectClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public FemaleSelectClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        SelfProfileUpdateFragment.getMaleView(owner).setSelected(false);
        SelfProfileUpdateFragment.getFemaleView(owner).setSelected(true);

        // 2 is the female code. MaleSelectClickListener stores 1, and GenderClickListener reads
        // the same codes.
        SelfProfileUpdateFragment.getAccountInfo(owner).sex = 2;
        SelfProfileUpdateFragment.getSexText(owner).setText(R.string.self_female);

        // The dialog is dismissed only if it is showing. The update is sent either way.
        if (SelfProfileUpdateFragment.getSexDialog(owner).isShowing()) {
            SelfProfileUpdateFragment.getSexDialog(owner).dismiss();
        }
        SelfProfileUpdateFragment.updateProfile(owner);
    }

}
