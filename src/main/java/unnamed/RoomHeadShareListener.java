/*
 * Forwards a click on the head's share button to the fragment's dialog.
 */
package unnamed;

import android.view.View;


import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Opens the room sharing dialog.
 */
public class RoomHeadShareListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public RoomHeadShareListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog();
    }
}
