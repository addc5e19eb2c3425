/*
 * Handles the result of leaving a seat. It always clears joinPending and refreshes the seats, then
 * shows a success tip for code 0 and a failure tip otherwise.
 */
package unnamed;

import java.util.Map;

class SeatStepDownCallback extends ResultCallback3 {
    final RoomActivity room;

    SeatStepDownCallback(RoomActivity room, Object onPage) {
        super(onPage);
        this.room = room;
    }
    @Override
    public void onResult(int code, String msg, Object result) {
        showStepDownResult(code, msg, (Map) result);
    }

    public void showStepDownResult(int code, String msg, Map result) {
        room.joinPending = false;
        room.refreshSeats();
        if (code == 0) {
            PopupHelper.showFloatTip("下麦成功");
        } else {
            PopupHelper.showFloatTip("下麦失败");
        }
    }
}
