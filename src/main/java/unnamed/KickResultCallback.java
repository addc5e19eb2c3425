/*
 * Turns the clearPage result into a floating tip: status 0 shows the success text, and any other
 * status shows the failure text with the server message appended.
 */
package unnamed;

import java.util.Map;

class KickResultCallback extends ResultCallback3 {
    final KickClickListener listener;

    KickResultCallback(KickClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int status, String message, Object result) {
        showResult(status, message, (Map) result);
    }

    public void showResult(int status, String message, Map result) {
        if (status == 0) {
            PopupHelper.showFloatTip("下麦此人成功");
        } else {
            PopupHelper.showFloatTip("下麦此人失败:" + message);
        }
    }
}
