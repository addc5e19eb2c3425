/*
 * Opens the profile of the tapped member in the head's member row, looking the member up by
 * position in the fragment's seat adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * A tap on a member of the head's member row opens their profile.
 */
public class SeatItemClickListener implements AdapterView.OnItemClickListener {
    final RoomRadioHeadFragment fragment;

    public SeatItemClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SeatMember member = RoomRadioHeadFragment.getSeatAdapter(fragment).getItem(position);
        // getItem returns null for a position outside the list, so such a tap does nothing.
        if (member != null) {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), member.getUid());
        }
    }
}
