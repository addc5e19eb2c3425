/*
 * Opens the member list from the room head.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;
import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Opens the list of the room's members.
 */
public class RoomHeadMemberListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public RoomHeadMemberListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The seat argument -1 is passed as is. getActivity is the fragment's current host.
        VoiceRoomMemberActivity.launchWithSeat(fragment.getActivity(), -1);
    }
}
