/*
 * Redraws the head's seats when a new-message event fires; the event's type and data are not used.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * A new message reached the user: the head redraws.
 */
public class RoomHeadNewMessageListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public RoomHeadNewMessageListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // Events can arrive while the fragment is detached, when its views must not be touched.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.updateSeats();
    }
}
