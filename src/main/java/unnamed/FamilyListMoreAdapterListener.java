package unnamed;

import com.valnetec.coco.family.FamilyListMoreFragment;
import com.valnetec.coco.family.FamilyMainFragment;

/**
 * A row's button of the family list: members open the family page; others ask to join.
 */
public class FamilyListMoreAdapterListener implements FamilyListActionListener {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreAdapterListener(FamilyListMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int position, FamilyInfo familyInfo, boolean isMember) {
        if (isMember) {
            FamilyMainFragment.start(fragment.getActivity(), familyInfo.getFamilyUid());
        } else {
            FamilyJoinUtil.requestJoin(fragment.getActivity(), familyInfo.getFamilyUid());
        }
    }
}
