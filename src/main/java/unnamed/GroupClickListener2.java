/*
 * Opens the detail screen of the family's group when its row is tapped, reading the family the
 * fragment holds at that moment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.family.FamilyMainFragment;

/**
 * The family's group row: opens the group.
 */
public class GroupClickListener2 implements View.OnClickListener {
    final FamilyMainFragment fragment;

    public GroupClickListener2(FamilyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FamilyInfo family = FamilyMainFragment.getFamilyInfo(fragment);
        // Both checks are needed: while the fragment has no family, or the family has no group,
        // the tap does nothing.
        if (family != null && family.getFamilyGroupInfo() != null) {
            GroupDetailActivity.start(fragment.getActivity(), family.getFamilyGroupInfo().getGroup_uid(), "");
        }
    }
}
