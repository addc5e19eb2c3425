/*
 * Result callback for the quit-game request sent by MyMicToggleClickListener. It reaches the mic
 * dialog through that listener's fragment field.
 */
package unnamed;

import java.util.Map;

class MyMicQuitGameCallback extends ResultCallback3 {

    final MyMicToggleClickListener parent;

    MyMicQuitGameCallback(final MyMicToggleClickListener parent, final Object reference) {
        super(reference);
        this.parent = parent;
    }

    @Override
    public void onResult(final int code, final String msg, final Object data) {
        showQuitResult(code, msg, (Map) data);
    }

    // 离开游戏
    public void showQuitResult(final int code, final String msg, final Map data) {
        // The dialog closes before any toast. Codes 0 and -1 both show the success message, -2 has
        // its own message, and any other code shows both code and msg.
        parent.fragment.dismissAllowingStateLoss();
        if (code == 0 || code == -1) {
            ToastDialogUtil.showToast("退出成功");
        } else if (code == -2) {
            ToastDialogUtil.showToast("游戏已经开始，不能退出游戏");
        } else {
            ToastDialogUtil.showToast("退出失败，原因：code" + code + ",msg = " + msg);
        }
    }
}
