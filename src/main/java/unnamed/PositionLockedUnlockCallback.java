/*
 * Reports the outcome of unlocking a seat. Code 0 logs under the locked-seat fragment's class tag
 * and toasts success; other codes log the code and toast failure with it. onResult casts state to
 * Void, so state must be null; any other object throws ClassCastException.
 */
package unnamed;

import com.valnetec.common.room.dialog.PositionLockedFragment;

public class PositionLockedUnlockCallback extends ResultCallback3 {
    final PositionLockedFragment fragment;

    public PositionLockedUnlockCallback(PositionLockedFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showUnlockResult(code, message, (Void) state);
    }

    public void showUnlockResult(int code, String message, Void result) {
        if (code == 0) {
            Logger2.info(PositionLockedFragment.getClassTag(), "unlock success");
            ToastDialogUtil.showToast("解锁成功");
        } else {
            Logger2.error(PositionLockedFragment.getClassTag(), "unlock failed: code=%d", code);
            ToastDialogUtil.showToastWithCode("解锁失败", code);
        }
    }

}
