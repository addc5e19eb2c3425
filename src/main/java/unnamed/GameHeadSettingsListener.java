/*
 * Passes the tap to RoomGameHeadFragment.showMenuPopup, which owns the menu popup.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;

/**
 * Opens the room menu.
 */
public class GameHeadSettingsListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public GameHeadSettingsListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMenuPopup();
    }
}
