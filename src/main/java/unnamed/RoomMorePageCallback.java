/*
 * Appends a later page of rooms and saves the server's paging data for the next request. The
 * list's load-more state reports each outcome.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.RadioRoomListFragment;

import java.util.List;
import java.util.Map;

/**
 * A next page of radio rooms: appends its rows; an empty page ends loading more.
 */
public class RoomMorePageCallback extends ResultCallback3<Map> {
    final RadioRoomListFragment fragment;

    public RoomMorePageCallback(RadioRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map result) {
        // A detached fragment ignores the response entirely.
        if (fragment.getActivity() == null) {
            return;
        }
        if (code != 0) {
            // The paging data is not updated, so a retry asks for the same page again.
            RadioRoomListFragment.getListView(fragment).setLoadMoreState(9);
            return;
        }
        // The paging data is saved even when the page turns out empty.
        RadioRoomListFragment.setRequestParams(fragment, MapReader.getMap(result, (Object) "svrdata"));
        List rooms = MapReader.getList(result, "roomlist");
        if (rooms == null || rooms.isEmpty()) {
            RadioRoomListFragment.getListView(fragment).setLoadMoreState(8);
        } else {
            RadioRoomListFragment.getListView(fragment).setLoadMoreState(7);
            RadioRoomListFragment.getAdapter(fragment).addRooms(rooms);
        }
    }
}
