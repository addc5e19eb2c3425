/*
 * Handles a first-page search result. On success it logs event "109", ends the pull state with 5,
 * stores svrdata for paging, replaces the room list, enables load-more only for a full page and
 * shows the empty view for zero rooms. On failure it ends the pull state with 6 and keeps the old
 * rooms.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

class RefreshCallback extends ResultCallback3<Map> {
    final VoiceTeamSearchController controller;

    RefreshCallback(VoiceTeamSearchController controller, Object userData) {
        super(userData);
        this.controller = controller;
    }

    @Override
    public void onResult(int status, String message, Map userData) {
        onRefreshLoaded(status, message, userData);
    }

    public void onRefreshLoaded(int resStatus, String resMsg, Map info) {
        if (resStatus == 0) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "109");
            controller.roomListView.finishLoadMore(5);
            controller.searchParams = MapReader.getMap(info, "svrdata");
            // The list is cleared before the new rooms are added, so a refresh replaces the
            // results rather than appending to them.
            controller.roomList.clear();
            List<VoiceRoomInfo> roomList2 = MapReader.getList(info, "roomlist");
            int size = roomList2.size();
            Logger.info("VoiceTeamSearchController", "下拉刷新返回的数据列表大小size:" + size);
            controller.roomList.addAll(roomList2);
            controller.roomAdapter.notifyDataSetChanged();
            // A page shorter than the controller's page size of 10 ends paging: 7 rooms turns
            // load-more off, while 10 leaves it on.
            if (roomList2.size() < 10) {
                controller.roomListView.setCanLoadMore(false);
            } else {
                controller.roomListView.setCanLoadMore(true);
            }
            if (size == 0) {
                controller.emptyView.setVisibility(View.VISIBLE);
            } else {
                controller.emptyView.setVisibility(View.GONE);
            }
        } else {
            Logger.error("VoiceTeamSearchController", "下拉刷新页面时失败,原因:" + resMsg);
            controller.roomListView.finishLoadMore(6);
        }
    }
}
