/*
 * Result callback for leaving a room. On code 0 it logs and toasts success; on any other code it
 * logs a failure and passes the code to showToastWithCode with the failure text.
 */
package unnamed;

import com.valnetec.common.room.dialog.ExitRoomFragment;

import java.util.Map;

public class ExitRoomCallback extends ResultCallback3 {
    final ExitRoomFragment fragment;

    public ExitRoomCallback(ExitRoomFragment fragment, Object cb) {
        super(cb);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleExitResult(code, msg, (Map) data);
    }

    /**
     * Unlike KickoutRoomCallback, this handler does not dismiss its fragment on either outcome.
     */
    public void handleExitResult(int code, String msg, Map map) {
        if (code == 0) {
            Logger2.log(ExitRoomFragment.getLogTag(), "退出房间成功");
            ToastDialogUtil.showToast("退出房间成功");
        } else {
            Logger2.log(ExitRoomFragment.getLogTag(), "退出房间失败");
            ToastDialogUtil.showToastWithCode("退出房间失败", code);
        }
    }
}
