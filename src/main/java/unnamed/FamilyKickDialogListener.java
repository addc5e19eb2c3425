/*
 * Confirm-button handler for the dialog that showKickedDialog builds from a saved kick message;
 * the page is closed only when the host's installSlider result names FamilyMainFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.common.base.CocoFragmentActivity;

class FamilyKickDialogListener implements View.OnClickListener {

    final VoiceTeamBarFragment fragment;

    FamilyKickDialogListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity instanceof CocoFragmentActivity
                && FamilyMainFragment.class.getName().equals(((CocoFragmentActivity) fragment.activity).installSlider())) {
            fragment.leaveFamilyPage();
        }
    }
}
