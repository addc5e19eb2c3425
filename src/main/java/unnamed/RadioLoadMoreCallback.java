/*
 * Handles a next-page response for the radio room list: on success it stores the server's svrdata
 * map as the next query parameters and appends any rooms returned, then sets the footer's
 * load-more state.
 */
package unnamed;

import com.valnetec.common.room.RadioRoomListFragment;

import java.util.List;
import java.util.Map;

public class RadioLoadMoreCallback extends ResultCallback3 {
    final RadioRoomListFragment fragment;

    public RadioLoadMoreCallback(RadioRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void handleResult(int code, String message, Map result) {
        Logger2.debug("RadioRoomListFragment", "翻页刷新返回数据!");
        if (code == 0) {
            // svrdata is stored before the room list is read, so the next request carries the
            // server's new parameters even when this page is empty.
            RadioRoomListFragment.setQueryParams(fragment, MapReader.getMap(result, (Object) "svrdata"));
            List roomList = MapReader.getList(result, "roomlist");
            // States set: 8 when no rooms come back, 7 when rooms are appended, 9 for a nonzero
            // code.
            if(roomList == null || roomList.size() == 0) {
                RadioRoomListFragment.getListView(fragment).setLoadMoreState(8);
            } else {
                RadioRoomListFragment.getListView(fragment).setLoadMoreState(7);
                RadioRoomListFragment.getAdapter(fragment).addRooms(roomList);
            }
        } else {
            RadioRoomListFragment.getListView(fragment).setLoadMoreState(9);
        }
    }

    @Override
    public void onResult(int code, String message, Object data) {
        this.handleResult(code, message, (Map) data);
    }
}
