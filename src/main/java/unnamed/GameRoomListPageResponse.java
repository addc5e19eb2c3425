/*
 * Handles the server reply to a next-page request for the game room list. onResult casts the data
 * to a map. handleNextPageResult stores svrdata as the fragment's room parameters, adds any
 * returned rooms to the adapter and reports the outcome to the list view.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

import java.util.List;
import java.util.Map;

public class GameRoomListPageResponse extends ResultCallback3 {
    final GameRoomListFragment fragment;

    public GameRoomListPageResponse(GameRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        this.handleNextPageResult(err, msg, ((Map) data));
    }

    public void handleNextPageResult(int err, String errMsg, Map<String, Object> svrData) {
        Logger2.debug(fragment.tag, "翻页刷新返回数据!");
        if(err == 0) {
            Map<String, Object> roomParam = MessageUtil.getMap(svrData, (Object) "svrdata");
            // Room parameters are replaced before the list is checked, so an empty page still
            // updates them.
            GameRoomListFragment.setRoomParams(fragment, roomParam);
            List roomList = MessageUtil.getList(svrData, "roomlist");
            if(roomList == null || roomList.size() == 0) {
                // A null or empty list reports 8 and adds nothing. A nonzero err reports 9 and
                // leaves both the parameters and the adapter unchanged.
                GameRoomListFragment.getGameList(fragment).onLoadMoreComplete(8);
            }
            else {
                GameRoomListFragment.getGameList(fragment).onLoadMoreComplete(7);
                GameRoomListFragment.getRoomAdapter(fragment).addItems(roomList);
            }
        }
        else {
            GameRoomListFragment.getGameList(fragment).onLoadMoreComplete(9);
        }
    }
}
