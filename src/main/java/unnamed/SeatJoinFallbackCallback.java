/*
 * Handles a join result. It first clears the room's joinPending flag and refreshes the seats. Code
 * 0 then gives a join-success tip, code 19 gets its own management-mode tip, and any other code
 * gets a generic failure tip.
 */
package unnamed;

import java.util.Map;

class SeatJoinFallbackCallback extends ResultCallback3 {
    final RoomActivity room;

    SeatJoinFallbackCallback(RoomActivity room, Object onPage) {
        super(onPage);
        this.room = room;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showJoinFallbackResult(code, msg, (Map) result);
    }

    public void showJoinFallbackResult(int code, String msg, Map result) {
        room.joinPending = false;
        room.refreshSeats();
        if (code == 0) {
            PopupHelper.showFloatTip("上麦成功");
        } else if (code == 19) {
            PopupHelper.showFloatTip("管理模式无法上麦");
        } else {
            PopupHelper.showFloatTip("上麦失败");
        }
    }
}
