/*
 * Turns a picked set of games into two parallel lists, ids and names, sends them in one request,
 * and refreshes the room settings when the save succeeds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.valnetec.coco.voice.fragment.RoomManageFragment;

/**
 * Games were picked for the room: their ids and names are saved as the room's games.
 */
public class RoomGamesPickedListener implements EventListener<ActionEventData> {
    final RoomManageFragment fragment;

    public RoomGamesPickedListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, ActionEventData data) {
        // Any other payload is ignored without a request.
        if (data == null || !(data.data instanceof HashSet)) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Every element must be a GameInfo. HashSet order is unspecified, but each game adds to
        // both lists in the same step, so index i names the same game in both. An empty set still
        // sends two empty lists.
        for (Object game : (HashSet) data.data) {
            ids.add(((GameInfo) game).getmID());
            names.add(((GameInfo) game).getmName());
        }
        ServiceLocator2.get(MainApi.class).fetchListPair(ids, names, new GamesSaved(fragment));
    }

    static final class GamesSaved extends RoomOperationCallback<Map> {
        final RoomManageFragment fragment;

        GamesSaved(RoomManageFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void success(Map result) {
            // The response may arrive after the fragment is gone, and refreshing then would touch
            // a detached fragment.
            if (fragment.isAdded()) {
                RoomManageFragment.refreshRoomInfoOf(fragment);
            }
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("修改游戏失败", code);
        }
    }
}
