/*
 * Result callback for saving a room notice. It toasts success on code 0 and otherwise passes the
 * failure text and code to showToastWithCode; it touches no view or dialog.
 */
package unnamed;

import java.util.Map;

class RoomNoticeSaveCallback extends ResultCallback3 {
    final RoomNoticeSaveListener owner;

    RoomNoticeSaveCallback(RoomNoticeSaveListener owner, Object cb) {
        super(cb);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleSaveResult(code, msg, (Map) data);
    }

    public void handleSaveResult(int code, String msg, Map map) {
        if (code == 0) {
            ToastDialogUtil.showToast("修改成功");
        } else {
            ToastDialogUtil.showToastWithCode("修改失败", code);
        }
    }
}
