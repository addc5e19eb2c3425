/*
 * Acts on a family chosen in the search results, depending on whether the user is already a
 * member.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.family.FamilySearchFragment;

public class FamilySearchResultListener implements FamilyListActionListener {
    final FamilySearchFragment fragment;

    public FamilySearchResultListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int position, FamilyInfo familyInfo, boolean isMember) {
        // Members go straight to the family's main page; others get a join request for that
        // family.
        if (isMember)
            FamilyMainFragment.start(fragment.getActivity(), familyInfo.getFamilyUid());
        else
            FamilyJoinUtil.requestJoin(fragment.getActivity(), familyInfo.getFamilyUid());
    }
}
