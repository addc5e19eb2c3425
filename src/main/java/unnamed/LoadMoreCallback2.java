/*
 * Handles a next-page result for a name search. On success it stores the returned svrdata as the
 * next page's parameters and appends the rooms, then sets load-more state 7, or 8 when no rooms
 * came back. On failure it sets state 9 and leaves the list alone.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class LoadMoreCallback2 extends ResultCallback3<Map> {
    final VoiceTeamSearchController controller;

    LoadMoreCallback2(VoiceTeamSearchController controller, Object userData) {
        super(userData);
        this.controller = controller;
    }

    @Override
    public void onResult(int status, String message, Map userData) {
        onRoomListLoaded(status, message, userData);
    }

    public void onRoomListLoaded(int resStatus, String resMsg, Map info) {
        if (resStatus == 0) {
            // Stored even when the page is empty, so the next load-more request sends the newest
            // server data.
            controller.searchParams = MapReader.getMap(info, "svrdata");
            List<VoiceRoomInfo> roomList2 = MapReader.getList(info, "roomlist");
            // Logs the list size, treating a missing list as empty.
            Logger.info("VoiceTeamSearchController", "上拉翻页返回的数据列表大小size:" + (roomList2 == null ? 0 : roomList2.size()));
            if (roomList2 == null || roomList2.size() == 0) {
                controller.roomListView.setLoadMoreState(8);
            } else {
                controller.roomListView.setLoadMoreState(7);
                controller.roomList.addAll(roomList2);
                controller.roomAdapter.notifyDataSetChanged();
            }
        } else {
            Logger.error("VoiceTeamSearchController", "翻页加载时失败,原因:" + resMsg);
            controller.roomListView.setLoadMoreState(9);
        }
    }
}
