/*
 * Turns a room state change into a seat redraw on the head fragment, skipping it when the fragment
 * is no longer attached.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * The room's seats changed: the head redraws them.
 */
public class SeatStateListener implements RoomStateCallback {
    final RoomHeadBaseFragment fragment;

    public SeatStateListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomStateChanged() {
        if (fragment.isAdded()) {
            fragment.updateSeats();
        }
    }
}
