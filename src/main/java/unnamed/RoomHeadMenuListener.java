/*
 * Forwards a click on the head's menu button to the fragment's popup.
 */
package unnamed;

import android.view.View;


import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Opens the room menu.
 */
public class RoomHeadMenuListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public RoomHeadMenuListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMenuPopup();
    }
}
