/*
 * Starts VTInviteContactsActivity from the fragment's activity with the fragment's room info.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VTInviteContactsActivity;
import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;

/**
 * Opens the contact picker to invite friends into the room.
 */
public class GameHeadInviteListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public GameHeadInviteListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The room info is read at click time, so the picker gets whatever room the fragment holds
        // then.
        VTInviteContactsActivity.start(fragment.getActivity(), fragment.getRoomInfo());
    }
}
