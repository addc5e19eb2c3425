/*
 * Click handler in the manager room fragment that opens the member room screen from the hosting
 * activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyManagerRoomFragment;
import com.valnetec.coco.family.FamilyMemberRoomFragment;

public class OpenMemberRoomListener implements View.OnClickListener {

    final FamilyManagerRoomFragment fragment;
    public OpenMemberRoomListener(FamilyManagerRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        FamilyMemberRoomFragment.start(fragment.getActivity());
    }
}
