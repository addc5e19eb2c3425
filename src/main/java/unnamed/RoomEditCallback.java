/*
 * Shows whether a room edit request succeeded. Code 0 gives a success tip, and any other code
 * gives a plain failure tip. The result is cast to Map before it is passed on.
 */
package unnamed;

import java.util.Map;

class RoomEditCallback extends ResultCallback3 {
    final SeatEditConfirmListener listener;

    RoomEditCallback(SeatEditConfirmListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showEditResult(code, msg, (Map) result);
    }

    public void showEditResult(int code, String msg, Map result) {
        if (code == 0) {
            PopupHelper.showFloatTip("修改成功");
        } else {
            PopupHelper.showFloatTip("修改失败");
        }
    }
}
