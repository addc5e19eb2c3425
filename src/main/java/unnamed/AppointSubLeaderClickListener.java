/*
 * Click handler that opens the family member list in "sub_leader" mode for the family whose uid
 * the appointment fragment holds, so a member can be picked for that post.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMemberAppointFragment;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;

public class AppointSubLeaderClickListener implements View.OnClickListener
{
    final FamilyMemberAppointFragment fragment;
    public AppointSubLeaderClickListener(FamilyMemberAppointFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        FamilyMemberListActivity.start(fragment.getActivity(), "sub_leader", FamilyMemberAppointFragment.getFamilyUid(fragment));
    }
}
