/*
 * Back button handler of the member room fragment that closes the hosting activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMemberRoomFragment;

public class MemberRoomBackListener implements View.OnClickListener
{
    final FamilyMemberRoomFragment fragment;

    public MemberRoomBackListener(FamilyMemberRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }
}
