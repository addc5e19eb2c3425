/*
 * Shows a tip for a seat swap request. Code 0 gives success; otherwise the failure text is
 * followed directly by the server message, with no separator.
 */
package unnamed;

import java.util.Map;

class SeatSwapCallback extends ResultCallback3 {
    final SeatSwapClickListener listener;

    SeatSwapCallback(SeatSwapClickListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showSwapResult(code, msg, (Map) result);
    }

    public void showSwapResult(int code, String msg, Map result) {
        if (code == 0) {
            PopupHelper.showFloatTip("移动成功");
        } else {
            PopupHelper.showFloatTip("移动失败" + msg);
        }
    }
}
