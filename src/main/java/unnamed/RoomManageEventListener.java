/*
 * Turns a game-selection event from room management into a server request. It reads the event data
 * as a set of GameInfo, splits it into parallel lists of IDs and names, and passes them to
 * MainApi.fetchListPair with a RoomManageModifyCallback that toasts the outcome.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 房间管理中游戏列表click事件
 *
 */
public class RoomManageEventListener implements EventListener {
    final RoomManageFragment fragment;

    public RoomManageEventListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object args) {
        // The event name is ignored, and args must be an ActionEventData.
        onMembersChanged(event, (ActionEventData) args);
    }

    public void onMembersChanged(String event, ActionEventData args) {
        // data must be a HashSet of GameInfo. Its iteration order is not fixed, but both lists are
        // filled in the same loop, so each ID sits at the same index as its name. An empty set
        // sends two empty lists.
        HashSet<GameInfo> gameRecords = (HashSet<GameInfo>) args.data;
        List<Integer> gameIds = new ArrayList<>();
        List<String> gameNames = new ArrayList<>();
        for (GameInfo gameEntry : gameRecords) {
            gameIds.add(gameEntry.getmID());
            gameNames.add(gameEntry.getmName());
        }
        MainApi mainApi = ServiceLocator2.getService(MainApi.class);
        mainApi.fetchListPair(gameIds, gameNames, new RoomManageModifyCallback(this, fragment));
    }
}
