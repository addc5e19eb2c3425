/*
 * Click handler that opens the family main screen for one family. It uses the activity of the
 * contact fragment held by the parent callback and the family's uid.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;

class FamilyEntryClickListener implements View.OnClickListener {
    final FamilyInfo familyInfo;
    final FamilyInfoCallback2 parent;

    FamilyEntryClickListener(FamilyInfoCallback2 parent, FamilyInfo familyInfo) {
        this.parent = parent;
        this.familyInfo = familyInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        FamilyMainFragment.start(this.parent.fragment.getActivity(), this.familyInfo.getFamilyUid());
    }
}
