/*
 * Closes the mic dialog as soon as the join result arrives, then reports the result. Codes 0 to -3
 * each show a fixed message, and -4 uses the fragment's insufficient-coins toast. Any other code
 * shows the server message and the code, so msg "busy" with code 5 shows "busy,5".
 */
package unnamed;

import com.valnetec.common.room.dialog.MyMicFragment;

public class MyMicJoinCallback extends ResultCallback3 {
    final MyMicFragment fragment;

    public MyMicJoinCallback(final MyMicFragment fragment, final Object reference) {
        super(reference);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        fragment.dismissAllowingStateLoss();
        if (code == 0) {
            ToastDialogUtil.showToast("加入成功");
        } else if (code == -1) {
            ToastDialogUtil.showToast("该座位已经有人，请选择其他座位");
        } else if (code == -2) {
            ToastDialogUtil.showToast("此游戏已结束");
        } else if (code == -3) {
            ToastDialogUtil.showToast("你正在其他房间参加游戏，不能重复参加");
        } else if (code == -4) {
            MyMicFragment.callShowInsufficientCoinsToast(fragment);
        } else {
            ToastDialogUtil.showToast(String.format("%s,%s", msg, code));
        }
    }
}
