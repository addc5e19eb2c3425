/*
 * Handles a refresh response for the radio room list. On success it ends loading, stores svrdata
 * for the next page, replaces the adapter's rooms and decides whether further pages may load. On
 * failure it shows the empty view and ends loading with another state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RadioRoomListFragment;

import java.util.List;
import java.util.Map;

public class RadioRefreshCallback extends ResultCallback3 {
    final RadioRoomListFragment fragment;

    public RadioRefreshCallback(RadioRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void handleResult(int code, String message, Map result) {
        Logger2.debug("RadioRoomListFragment", "美女陪玩列表：下拉刷新返回码,code=" + code);
        if (code == 0) {
            // finishLoadMore gets 5 on success here and 6 on failure below.
            RadioRoomListFragment.getListView(fragment).finishLoadMore(5);
            RadioRoomListFragment.setQueryParams(fragment, MapReader.getMap(result, (Object) "svrdata"));
            List roomList = MapReader.getList(result, "roomlist");
            Logger2.debug("RadioRoomListFragment", "美女陪玩列表：下拉刷新返回数据：list=" + roomList);
            // The two checks are complementary: a null or empty list shows the empty view, while
            // any rooms hide it with INVISIBLE.
            if (roomList == null || roomList.size() == 0) {
                RadioRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            }

            if (roomList != null && roomList.size() != 0) {
                RadioRoomListFragment.getEmptyView(fragment).setVisibility(View.INVISIBLE);
            }
            // The list is passed on even when null or empty.
            RadioRoomListFragment.getAdapter(fragment).setRooms(roomList);
            // Fewer than 18 rooms after a refresh counts as the last page: 12 rooms turns
            // load-more off, while 18 or more turns it on.
            if (RadioRoomListFragment.getAdapter(fragment).getCount() < 18) {
                RadioRoomListFragment.getListView(fragment).setCanLoadMore(false);
            } else {
                RadioRoomListFragment.getListView(fragment).setCanLoadMore(true);
            }

            return;
        }

        // On a nonzero code the adapter keeps its current rooms, but the empty view is made
        // visible.
        RadioRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        RadioRoomListFragment.getListView(fragment).finishLoadMore(6);
    }

    @Override
    public void onResult(int code, String message, Object data) {
        this.handleResult(code, message, (Map) data);
    }
}
