/*
 * Click listener that opens the family with the stored FamilyInfo's uid through the
 * DifferenceActionModule handler, using the activity of the MeFragment held by the owning
 * FamilyInfoCallback4.
 */
package unnamed;

import android.view.View;

/**
 * 点击用户的家族信息打开对应家族
 * 
 */
class FamilyClickListener implements View.OnClickListener {
    final FamilyInfoCallback4 owner;
    final FamilyInfo family;

    FamilyClickListener(FamilyInfoCallback4 familyInfoCallback4, FamilyInfo result) {
        this.owner = familyInfoCallback4;
        this.family = result;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(DifferenceActionModule.class).openFamily(owner.fragment.getActivity(), family.getFamilyUid());
    }
}
