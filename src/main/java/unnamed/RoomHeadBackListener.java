package unnamed;

import android.view.View;


import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Leaves the room screen; the user stays in the room.
 */
public class RoomHeadBackListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public RoomHeadBackListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
