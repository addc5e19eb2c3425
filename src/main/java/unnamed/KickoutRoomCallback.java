/*
 * Result callback for removing a member from a room. On code 0 it logs and toasts success;
 * otherwise it logs and toasts a failure with the server message. It dismisses the fragment in
 * both cases.
 */
package unnamed;

import com.valnetec.common.room.dialog.KickoutRoomFragment;

import java.util.Map;

public class KickoutRoomCallback extends ResultCallback3 {
    final KickoutRoomFragment fragment;

    public KickoutRoomCallback(KickoutRoomFragment fragment, Object cb) {
        super(cb);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleKickoutResult(code, msg, (Map) data);
    }

    public void handleKickoutResult(int code, String msg, Map map) {
        if (code == 0) {
            Logger2.log(KickoutRoomFragment.getLogTag(), "成功将该队员踢出房间");
            ToastDialogUtil.showToast("成功将该队员踢出房间");
        } else {
            Logger2.log(KickoutRoomFragment.getLogTag(), "操作失败");
            ToastDialogUtil.showToast("操作失败,原因:" + msg);
        }
        fragment.dismiss();
    }
}
