/*
 * Listens for the room refresh event and asks the room head fragment to lay out its seats again.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * TYPE_REFRESH_VOICE_TEAM_ROOM: the first-generation room head shows its seats again.
 */
public class HeadRoomRefreshListener implements EventListener {
    final RoomHeadBaseFragment fragment;

    public HeadRoomRefreshListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // The update is skipped once the fragment has no activity, so a late event does not touch
        // views that are detached.
        if (fragment.getActivity() != null) {
            fragment.updateSeats();
        }
    }
}
