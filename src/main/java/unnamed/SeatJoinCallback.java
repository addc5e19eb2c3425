/*
 * Refreshes the seats first, then reports the result of a seat join or seat switch as a floating
 * tip.
 */
package unnamed;

import java.util.Map;

class SeatJoinCallback extends ResultCallback3 {
    final RoomActivity room;

    SeatJoinCallback(RoomActivity room, Object onPage) {
        super(onPage);
        this.room = room;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showJoinResult(code, msg, (Map) result);
    }

    public void showJoinResult(int code, String msg, Map result) {
        room.refreshSeats();
        // While the user already holds a seat, the tips speak of switching seats and code 19 gets
        // no special tip. For example, code 19 with hasSelfSeat true shows the switch-failure tip,
        // not the management-mode tip.
        if (code == 0) {
           if (room.hasSelfSeat) {
               PopupHelper.showFloatTip("换位成功");
           } else{
               PopupHelper.showFloatTip("上麦成功");
           }
        } else if (room.hasSelfSeat) {
            PopupHelper.showFloatTip("换位失败");
        } else if (code == 19) {
            PopupHelper.showFloatTip("管理模式无法上麦");
        } else {
            PopupHelper.showFloatTip("上麦失败");
        }
    }
}
