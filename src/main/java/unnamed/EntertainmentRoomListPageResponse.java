/*
 * Handles the server reply to a next-page request for the entertainment room list. onResult casts
 * the raw data to a map and passes it to handleNextPageResult. That method stores the reply's
 * svrdata map as the fragment's filter parameters, appends any returned rooms to the adapter, and
 * reports to the list view how the load ended.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;

import java.util.List;
import java.util.Map;

public class EntertainmentRoomListPageResponse extends ResultCallback3 {
    final EntertainmentRoomListFragment fragment;

    public EntertainmentRoomListPageResponse(EntertainmentRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object data) {
        this.handleNextPageResult(err, msg, ((Map) data));
    }

    /**
     * Only err 0 counts as success; any other code reports 9 to the list view and leaves the
     * filter parameters and adapter untouched.
     */
    public void handleNextPageResult(int err, String errMsg, Map<String, Object> svrData) {
        Logger2.debug(this.fragment.tag, "\u7ffb\u9875\u5237\u65b0\u8fd4\u56de\u6570\u636e!");
        if(err == 0) {
            Map<String, Object> roomParam = MessageUtil.getMap(svrData, (Object) "svrdata");
            // Filter parameters are replaced before the room list is checked, so even an empty
            // page updates them.
            EntertainmentRoomListFragment.setFilterParams(this.fragment, roomParam);
            List roomList = MessageUtil.getList(svrData, "roomlist");
            if(roomList == null || roomList.size() == 0) {
                // A null or empty list reports 8 and appends nothing.
                EntertainmentRoomListFragment.getRoomListView(fragment).onLoadMoreComplete(8);
            }
            else {
                // Code 7 is reported first, and then the rooms are appended after the existing
                // ones.
                EntertainmentRoomListFragment.getRoomListView(fragment).onLoadMoreComplete(7);
                EntertainmentRoomListFragment.getRoomAdapter(fragment).appendRooms(roomList);
            }
        }
        else {
            EntertainmentRoomListFragment.getRoomListView(fragment).onLoadMoreComplete(9);
        }
    }
}
