/*
 * Turns a seat-join result into a user-facing message. It always forwards that message to the
 * wrapped callback via the manager, along with the stored params map flagged isBullCallback.
 */
package unnamed;

import java.util.Map;

class SeatJoinCallback2 extends ResultCallback3 {
   final VoiceRoomManager manager;
   final Map params;
   final ResultCallback3 callback;

    SeatJoinCallback2(VoiceRoomManager manager, Object owner, Map params, ResultCallback3 callback) {
        super(owner);
        this.manager = manager;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        this.params.put("isBullCallback", true);
        // Codes 0 to -4 get fixed texts: joined, seat taken, game over, already playing elsewhere,
        // and not enough coins. Any other code keeps the message it arrived with.
        if(code == 0) {
            message = "加入成功";
        } else if(code == -1) {
            message = "该座位已经有人，请选择其他座位";
        } else if(code == -2) {
            message = "此游戏已结束";
        } else if(code == -3) {
            message = "你正在其他房间参加游戏，不能重复参加";
        } else if(code == -4) {
            message = "游戏币不足";
        }

        this.manager.notifyResult(this.callback, code, message, this.params);
    }
}
