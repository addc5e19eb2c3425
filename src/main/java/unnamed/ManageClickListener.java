/*
 * Any click on the view it is set on goes straight to the room head fragment's showRoomManage,
 * which opens the management dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Opens the room management dialog.
 */
public class ManageClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public ManageClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRoomManage();
    }
}
