package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * A battle started or ended in the room: the user's buffer mark is redrawn.
 */
public class BattleAtWarListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public BattleAtWarListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!fragment.isAdded()) {
            return;
        }
        RoomRadioHeadFragment.attachSeatListenerOf(fragment);
    }
}
