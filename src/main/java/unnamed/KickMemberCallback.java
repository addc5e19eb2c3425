/*
 * Reports the result of a kick request as a floating tip. Code 0 gives a success tip; any other
 * code gives a failure tip that carries the server message.
 */
package unnamed;

class KickMemberCallback extends ResultCallback3 {
    final RoomActivity room;

    KickMemberCallback(RoomActivity room, Object onPage) {
        super(onPage);
        this.room = room;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        if (code == 0) {
            PopupHelper.showFloatTip("成功将该队员踢出房间");
        } else {
            PopupHelper.showFloatTip("操作失败,原因:" + msg);
        }
    }
}
