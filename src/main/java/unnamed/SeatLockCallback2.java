/*
 * Handles the server result of a seat-lock request. Whatever the outcome, it first dismisses the
 * listener's dialog if that dialog is still added. Success shows a toast. Failure shows the
 * message with its code and logs the selected seat with the caller's and the target's seat info.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfSeatOperationDialog;

// 座位锁定回调
class SeatLockCallback2 extends ResultCallback3 {
    final SeatLockClickListener2 listener;

    SeatLockCallback2(SeatLockClickListener2 seatLockClickListener2, Object owner) {
        super(owner);
        this.listener = seatLockClickListener2;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleLockResult(code, msg, (int[]) data);
    }

    public void handleLockResult(int code, String msg, int[] data) {
        // dismiss runs only while the dialog is still added, for every result code.
        if (this.listener.dialog.isAdded()) {
            this.listener.dialog.dismiss();
        }
        if (code == 0) {
            ToastDialogUtil.showToast("锁定成功");
            return;
        }
        ToastDialogUtil.showToastWithCode("锁定失败：" + msg, code);
        // The model is queried and the log written with the dialog's zero-based selected seat,
        // while the lock request sent that value plus one.
        WolfSeatInfo seatInfo = ServiceLocator2.getService(WolfGameModel.class).getSeatInfo(WolfSeatOperationDialog.getSelectedSeat(this.listener.dialog));
        WolfSeatInfo mySeatInfo = ServiceLocator2.getService(WolfGameModel.class).getMySeatInfo();
        Logger2.error("WolfSeatOperationDialog", "lockOrUnlockSeat：锁定座位失败，targetPos = %s,mySeatInfo = %s,targetSeatInfo = %s", WolfSeatOperationDialog.getSelectedSeat(this.listener.dialog), mySeatInfo.toString(), seatInfo.toString());
    }
}
