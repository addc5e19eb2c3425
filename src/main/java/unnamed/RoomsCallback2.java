/*
 * Handles the first page of the room list. Success ends the refresh with state 5, stores the
 * svrdata map and replaces the adapter's rooms; failure ends it with state 6.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * 房间列表事件监听器
 */

public class RoomsCallback2 extends ResultCallback3 {
    final RadioWolfMainFragment fragment;

    public RoomsCallback2(RadioWolfMainFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    public void onResult(int code, String message, Object value) {
        handleRoomsResult(code, message, (Map<String, Object>) value);
    }

    public void handleRoomsResult(int code, String message, Map<String, Object> data)
    {
        if (code == 0)
        {
            RadioWolfMainFragment.getRefreshListView(fragment).setRefreshState(5);
            // This map is what RoomListLoader sends with its next load-more request, so it must be
            // stored here first.
            RadioWolfMainFragment.setDataMap(fragment, MessageUtil.getMap(data, (Object) "svrdata"));
            ArrayList rooms = MessageUtil.getList(data, "roomlist");
            RadioWolfMainFragment.getListAdapter(fragment).setRooms(rooms);
        }
        else
        {
            RadioWolfMainFragment.getRefreshListView(fragment).setRefreshState(6);
        }
    }
}
