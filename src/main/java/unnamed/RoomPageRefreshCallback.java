/*
 * Handles a page of rooms loaded when the list asks for more. On success it saves the "svrdata"
 * map on the fragment, appends any "roomlist" entries to the adapter and sets the list's load-more
 * state; a failure sets its own state.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;
import java.util.Map;

public class RoomPageRefreshCallback extends ResultCallback3 {

    final RoomMainFragment fragment;

    public RoomPageRefreshCallback(RoomMainFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int resultCode, String msg, Object data) {
        Map<String, Object> map = (Map<String, Object>) data;
        handlePageResult(resultCode, msg, map);
    }

    public void handlePageResult(int resultCode, String msg, Map map) {
        Logger2.info(RoomMainFragment.logTagOf(fragment), "翻页刷新返回数据!");
        if (resultCode == 0) {
            // The map is stored even when the room list is empty; RoomStartMatchAction reads it
            // back through getDataMap for its next request.
            RoomMainFragment.setDataMap(fragment, MessageUtil.getMap(map, (Object) "svrdata"));

            List dataList = MessageUtil.getList(map, "roomlist");

            if (dataList != null && dataList.size() != 0) {
                // Example: 35 rooms shown plus 10 new makes 45, which exceeds 40, so state 7 is
                // replaced by 8; 30 plus 10 makes 40 and state stays 7.
                RoomMainFragment.getListView(fragment).setLoadMoreState(7);
                RoomMainFragment.getAdapter(fragment).appendRooms(dataList);
                if (RoomMainFragment.getAdapter(fragment).getCount() > 40) {
                    RoomMainFragment.getListView(fragment).setLoadMoreState(8);
                }
            } else {
                RoomMainFragment.getListView(fragment).setLoadMoreState(8);
            }
        } else {
            RoomMainFragment.getListView(fragment).setLoadMoreState(9);
        }
    }
}
