/*
 * Closes the room settings fragment when its back button is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * Closes the room settings.
 */
public class RoomManageBackListener implements View.OnClickListener {
    final RoomManageFragment fragment;

    public RoomManageBackListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
