/*
 * Handles a load-more page of rooms. On success it saves the server's svrdata map on the fragment
 * for the next request, appends the rooms and sets the list view status. On failure it sets status
 * 9.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.List;
import java.util.Map;

/**
 * 房间列表监听器
 */
class RoomListCallback4 extends ResultCallback3 {
    final RoomListLoader owner;

    RoomListCallback4(RoomListLoader owner, Object roomListLoader) {
        super(roomListLoader);
        this.owner = owner;
    }

    @Override
    public void onResult(int reason, String message, Object args) {
        handleRoomListResult(reason, message, (Map<String, Object>)args);
    }

    public void handleRoomListResult(int reason, String message, Map<String, Object> data)
    {
        if (reason == 0)
        {
            RadioWolfMainFragment.setDataMap(owner.fragment, MessageUtil.getMap(data, (Object) "svrdata"));

            List rooms = MessageUtil.getList(data, "roomlist");

            // A null room list counts as 0. Fewer than 10 rooms, the page size RoomListLoader asks
            // for, sets status 8, while 10 or more sets 7.
            int count = rooms == null ? 0 : rooms.size();

            RadioWolfMainFragment.getListAdapter(owner.fragment).appendRooms(rooms);

            if (count < 10)
            {
                RadioWolfMainFragment.getRefreshListView(owner.fragment).setStatus(8);
            }
            else
            {
                RadioWolfMainFragment.getRefreshListView(owner.fragment).setStatus(7);
            }
        }
        else
        {
            RadioWolfMainFragment.getRefreshListView(owner.fragment).setStatus(9);
        }
    }
}
