/*
 * Back-button handler for the game-room head that finishes the whole hosting activity instead of
 * popping a fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomGameHeadFragment;

public class RoomHeadBackClickListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public RoomHeadBackClickListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
