/*
 * Shows a tip for a seat move request. Code 0 gives a success tip, and any other code gives a
 * failure tip with the numeric code appended.
 */
package unnamed;

import java.util.Map;

class SeatMoveCallback extends ResultCallback3 {
    final SeatMoveClickListener listener;

    SeatMoveCallback(SeatMoveClickListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showMoveResult(code, msg, (Map) result);
    }

    public void showMoveResult(int code, String msg, Map result) {
        if (code == 0) {
            PopupHelper.showFloatTip("移动成功");
        } else {
            PopupHelper.showFloatTip("移动失败:" + code);
        }
    }
}
