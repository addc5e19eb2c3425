package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * Someone left the room: the head redraws its member count and seats.
 */
public class LeaveRoomListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public LeaveRoomListener(RoomRadioHeadFragment fragment) {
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
