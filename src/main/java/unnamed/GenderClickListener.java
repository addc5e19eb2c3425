/*
 * Opens the sex dialog with the option matching the account's stored sex already highlighted.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class GenderClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public GenderClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {

        // Code 1 highlights male and 2 highlights female. Any other value, for example 0, falls
        // back to male, but the stored sex stays unchanged until an option is tapped.
        switch (SelfProfileUpdateFragment.getAccountInfo(owner).sex) {
            case 1:
                SelfProfileUpdateFragment.getMaleView(owner).setSelected(true);
                SelfProfileUpdateFragment.getFemaleView(owner).setSelected(false);
                break;
            case 2:
                SelfProfileUpdateFragment.getMaleView(owner).setSelected(false);
                SelfProfileUpdateFragment.getFemaleView(owner).setSelected(true);
                break;
            default:
                SelfProfileUpdateFragment.getMaleView(owner).setSelected(true);
                SelfProfileUpdateFragment.getFemaleView(owner).setSelected(false);
                break;
        }
        // Selection is set before showing, so the dialog opens with the right option already
        // highlighted.
        SelfProfileUpdateFragment.showSexDialog(owner);
    }
}
