package unnamed;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * The room's settings changed: the settings screen shows them again.
 */
public class TeamRefreshListener implements EventListener {
    final RoomManageFragment fragment;

    public TeamRefreshListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.isAdded()) {
            RoomManageFragment.refreshRoomInfoOf(fragment);
        }
    }
}
