package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Someone came into the room: the head redraws its member count and seats.
 */
public class EnterRoomListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public EnterRoomListener(RoomRadioHeadFragment fragment) {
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
