/*
 * Result callback for leaving a bullfight game: it closes the exit dialog, then shows a toast
 * chosen by the result code.
 */
package unnamed;

import com.valnetec.common.room.dialog.ExitBullfightDialog;

import java.util.Map;

public class BullfightExitCallback extends ResultCallback3 {
    final ExitBullfightDialog dialog;

    public BullfightExitCallback(ExitBullfightDialog dialog, Object cb) {
        super(cb);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleExitResult(code, msg, (Map) data);
    }

    public void handleExitResult(int code, String msg, Map map) {
        // Dismissal allows state loss so it works after the host has saved state, and it comes
        // before the branches so every code closes the dialog.
        dialog.dismissAllowingStateLoss();
        // Both 0 and -1 count as a successful exit; -2 means the game has already started; any
        // other code shows its code and message.
        if (code == 0 || code == -1) {
            ToastDialogUtil.showToast("退出成功");
        } else if (code == -2) {
            ToastDialogUtil.showToast("游戏已经开始，不能退出游戏");
        } else {
            ToastDialogUtil.showToast("退出失败，原因：" + "code" + code + ",msg = " + msg);
        }
    }
}
