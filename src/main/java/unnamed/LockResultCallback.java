/*
 * Shows a floating tip for the lock result: status 0 means success, and otherwise the failure text
 * is followed by the numeric status, not the message.
 */
package unnamed;

import java.util.Map;

class LockResultCallback extends ResultCallback3 {
    final LockClickListener listener;

    LockResultCallback(LockClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int status, String message, Object result) {
        showResult(status, message, (Map) result);
    }

    public void showResult(int status, String message, Map result) {
        if (status == 0) {
            PopupHelper.showFloatTip("锁定成功");
        } else {
            PopupHelper.showFloatTip("锁定失败:" + status);
        }
    }
}
