/*
 * Reports the outcome of locking an empty seat. Code 0 logs and toasts success; any other code
 * logs the code and shows a failure toast that includes it. onResult casts state to Map, so it
 * must be a Map or null, although the report never reads it.
 */
package unnamed;

import com.valnetec.common.room.dialog.PositionAvailableFragment;

import java.util.Map;

public class PositionAvailableLockCallback extends ResultCallback3 {
    final PositionAvailableFragment fragment;

    public PositionAvailableLockCallback(PositionAvailableFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showLockResult(code, message, (Map) state);
    }

    public void showLockResult(int code, String message, Map result) {
        if (code == 0) {
            Logger2.info("PositionAvailableFragment", "lock success");
            ToastDialogUtil.showToast("锁定成功");
        } else {
            Logger2.error("PositionAvailableFragment", "lock failed: code=%d", code);
            ToastDialogUtil.showToastWithCode("锁定失败", code);
        }
    }
}
