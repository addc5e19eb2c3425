/*
 * Handles the server reply to a pull-to-refresh of the game room list. On success it ends the
 * refresh with code 5, stores svrdata as the room parameters and replaces the adapter's items. It
 * then toggles the empty view, sets whether load-more is allowed and shows the player count from
 * total. On failure it shows the empty view and ends the refresh with code 6.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

import java.util.List;
import java.util.Map;

public class GameRoomListPullRefreshResponse extends ResultCallback3 {
    final GameRoomListFragment fragment;

    public GameRoomListPullRefreshResponse(GameRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        this.handleRefreshResult(err, msg, ((Map) data));
    }

    public void handleRefreshResult(int err, String errMsg, Map<String, Object> svrData) {
        Logger2.debug(fragment.tag, "游戏房间列表：下拉刷新返回码,code=" + err);
        if(err == 0) {
            GameRoomListFragment.getGameList(fragment).onRefreshComplete(5);
            Map<String, Object> roomParam = MessageUtil.getMap(svrData, (Object) "svrdata");
            GameRoomListFragment.setRoomParams(fragment, roomParam);
            List roomList = MessageUtil.getList(svrData, "roomlist");
            Logger2.debug(fragment.tag, "游戏房间列表：下拉刷新返回数据：list =" + roomList);
            // Opposite checks: the empty view is visible when there are no rooms and invisible
            // otherwise.
            if(roomList == null || roomList.size() == 0) {
                GameRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            }

            if(roomList != null && roomList.size() != 0) {
                GameRoomListFragment.getEmptyView(fragment).setVisibility(View.INVISIBLE);
            }

            // The refreshed rooms replace the adapter's items instead of being added, and roomList
            // may be null here.
            GameRoomListFragment.getRoomAdapter(fragment).setItems(roomList);
            // The threshold here is 20. For example, 19 rooms turn load-more off, while 20 or more
            // turn it on.
            if(GameRoomListFragment.getRoomAdapter(fragment).getCount() < 20) {
                GameRoomListFragment.getGameList(fragment).setCanLoadMore(false);
            }
            else {
                GameRoomListFragment.getGameList(fragment).setCanLoadMore(true);
            }

            int playersNum = MessageUtil.getInt(svrData, "total");
            // The total field fills the label; for example, total 7 shows 当前7人在玩.
            GameRoomListFragment.getCreatorName(fragment).setText("当前" + playersNum + "人在玩");
        }
        else {
            // Failure leaves the adapter's old items in place while the empty view is shown.
            GameRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            GameRoomListFragment.getGameList(fragment).onRefreshComplete(6);
        }
    }
}
