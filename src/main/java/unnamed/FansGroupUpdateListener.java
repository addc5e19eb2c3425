/*
 * Redraws the seats of the radio room head fragment on any event it receives, but only while the
 * fragment is added, so a detached fragment's views are never touched.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * The anchor's fans group changed: the head redraws.
 */
public class FansGroupUpdateListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public FansGroupUpdateListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.updateSeats();
    }
}
