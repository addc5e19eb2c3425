/*
 * Routes the back button through the activity's onBackPressed, so it acts exactly like the system
 * back key.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

/**
 * Closes the first-generation member screen via the activity's back handling.
 */
public class RoomMemberBackClickListener implements View.OnClickListener {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberBackClickListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click after detach finds no activity and does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
