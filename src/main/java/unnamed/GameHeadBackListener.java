package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;

/**
 * Leaves the room screen; the user stays in the room.
 */
public class GameHeadBackListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public GameHeadBackListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
