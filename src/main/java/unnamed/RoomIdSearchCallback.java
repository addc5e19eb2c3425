/*
 * Handles the result of a search by room id. On success it logs event "109", replaces the room
 * list with the returned rooms and shows the empty view when none came back. On failure it only
 * logs, leaving the list as it was.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

class RoomIdSearchCallback extends ResultCallback3<List<VoiceRoomInfo>> {
    final VoiceTeamSearchController controller;

    RoomIdSearchCallback(VoiceTeamSearchController controller, Object userData) {
        super(userData);
        this.controller = controller;
    }

    @Override
    public void onResult(int status, String message, List<VoiceRoomInfo> userData) {
        onRoomByIdLoaded(status, message, userData);
    }

    public void onRoomByIdLoaded(int resStatus, String resMsg, List<VoiceRoomInfo> data) {
        if (resStatus == 0) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "109");
            controller.roomList.clear();
            // A null result is treated as no rooms, which then shows the empty view.
            if (data != null) {
                controller.roomList.addAll(data);
            }
            controller.roomAdapter.notifyDataSetChanged();
            if (controller.roomList.size() <= 0) {
                controller.emptyView.setVisibility(View.VISIBLE);
            } else {
                controller.emptyView.setVisibility(View.GONE);
            }
        } else {
            Logger.error("VoiceTeamSearchController", "通过Id获取房间列表失败," + "原因code=" + resStatus + ",msg=" + resMsg);
        }
    }
}
