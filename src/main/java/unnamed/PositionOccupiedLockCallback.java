/*
 * Reports locking a seat from the occupied-seat dialog. Code 0 logs under that fragment's class
 * tag and toasts success; other codes log and toast failure with the code. state is cast to Map,
 * so it must be a Map or null, but its contents are not read.
 */
package unnamed;

import com.valnetec.common.room.dialog.PositionOcuppiedFragment;

import java.util.Map;

public class PositionOccupiedLockCallback extends ResultCallback3 {
    final PositionOcuppiedFragment fragment;

    public PositionOccupiedLockCallback(PositionOcuppiedFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showLockResult(code, message, (Map) state);
    }

    public void showLockResult(int code, String message, Map result) {
        if (code == 0) {
            Logger2.info(PositionOcuppiedFragment.getClassTag(), "lock success");
            ToastDialogUtil.showToast("锁定成功");
        } else {
            Logger2.error(PositionOcuppiedFragment.getClassTag(), "lock failed: code=%d", code);
            ToastDialogUtil.showToastWithCode("锁定失败", code);
        }
    }
}
