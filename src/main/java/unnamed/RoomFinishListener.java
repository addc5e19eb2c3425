/*
 * Click handler in the manager room fragment that finishes its hosting activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyManagerRoomFragment;

public class RoomFinishListener implements View.OnClickListener
{
    final FamilyManagerRoomFragment fragment;
    public RoomFinishListener(FamilyManagerRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }
}
