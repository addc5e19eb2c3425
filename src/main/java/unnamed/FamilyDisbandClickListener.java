/*
 * Confirm-button handler for the family-disbanded dialog: when the host activity is a
 * CocoFragmentActivity whose installSlider result names FamilyMainFragment, the fragment leaves
 * the family page, and otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.common.base.CocoFragmentActivity;

class FamilyDisbandClickListener implements View.OnClickListener {

    final FamilyDisbandListener listener;

    FamilyDisbandClickListener(FamilyDisbandListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener.fragment.activity instanceof CocoFragmentActivity && FamilyMainFragment.class.getName().equals(((CocoFragmentActivity) listener.fragment.activity).installSlider())) {
            listener.fragment.leaveFamilyPage();
        }
    }
}
