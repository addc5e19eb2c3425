/*
 * Handles the result of kicking a user off a seat. On success it closes the info dialog if it is
 * still added and shows a toast; otherwise it passes the code and message to the seat error toast.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

public class SeatKickCallback extends ResultCallback3 {
    final WolfUserInfoDialog dialog;

    public SeatKickCallback(WolfUserInfoDialog dialog, Object owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        handleKick(code, message, (Integer) result);
    }

    public void handleKick(int code, String message, Integer seatId) {
        if (code == 0) {
            // isAdded keeps dismiss from running on a dialog that has already been removed.
            if (this.dialog.isAdded()) {
                this.dialog.dismiss();
            }
            ToastDialogUtil.showToast("已踢下座位");
            return;
        }
        ToastDialogUtil.showSeatErrorToast(code, message);
    }
}
