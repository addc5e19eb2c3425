/*
 * Handles the server reply to a pull-to-refresh of the entertainment room list. On success it ends
 * the refresh with code 5, stores svrdata as the fragment's filter parameters and replaces the
 * adapter's rooms. It then toggles the empty view, decides whether load-more stays enabled and
 * shows the online count from total. On failure it shows the empty view and ends the refresh with
 * code 6.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;

import java.util.List;
import java.util.Map;

public class EntertainmentRoomListPullRefreshResponse extends ResultCallback3 {
    final EntertainmentRoomListFragment fragment;

    public EntertainmentRoomListPullRefreshResponse(EntertainmentRoomListFragment fragment, Object param) {
        super(param);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        this.handleRefreshResult(err, msg, ((Map) data));
    }

    public void handleRefreshResult(int err, String errMsg, Map<String, Object> svrData) {
        Logger2.debug(this.fragment.tag, "\u5a31\u4e50\u623f\u95f4\u5217\u8868\uff1a\u4e0b\u62c9\u5237\u65b0\u8fd4\u56de\u7801,code=" + err);
        if(err == 0) {
            // The refresh indicator is finished before any returned data is applied.
            EntertainmentRoomListFragment.getRoomListView(fragment).onRefreshComplete(5);
            Map<String, Object> roomParam = MessageUtil.getMap(svrData, (Object) "svrdata");
            EntertainmentRoomListFragment.setFilterParams(this.fragment, roomParam);
            List roomList = MessageUtil.getList(svrData, "roomlist");
            Logger2.debug(this.fragment.tag, "\u5a31\u4e50\u623f\u95f4\u5217\u8868\uff1a\u4e0b\u62c9\u5237\u65b0\u8fd4\u56de\u6570\u636e\uff1alist =" + roomList);
            // The two checks are exact opposites, so the empty view ends up either visible or
            // invisible, never left unchanged.
            if(roomList == null || roomList.size() == 0) {
                EntertainmentRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            }

            if(roomList != null && roomList.size() != 0) {
                EntertainmentRoomListFragment.getEmptyView(fragment).setVisibility(View.INVISIBLE);
            }

            // Unlike paging, the returned rooms replace the adapter's data instead of being
            // appended, and roomList may still be null at this point.
            EntertainmentRoomListFragment.getRoomAdapter(fragment).setRooms(roomList);
            // The item count after the refresh decides paging. For example, 17 rooms turn
            // load-more off, while 18 or more turn it on.
            if(EntertainmentRoomListFragment.getRoomAdapter(fragment).getDataSize() < 18) {
                EntertainmentRoomListFragment.getRoomListView(fragment).setCanLoadMore(false);
            }
            else {
                EntertainmentRoomListFragment.getRoomListView(fragment).setCanLoadMore(true);
            }

            // The total field fills the count label; for example, total 42 shows 当前42人在线.
            int playerNum = MessageUtil.getInt(svrData, "total");
            EntertainmentRoomListFragment.getCountText(fragment).setText("当前" + playerNum + "人在线");
        }
        else {
            // On failure the adapter is not touched, so the old rows stay in it while the empty
            // view is shown.
            EntertainmentRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            EntertainmentRoomListFragment.getRoomListView(fragment).onRefreshComplete(6);
        }
    }
}
