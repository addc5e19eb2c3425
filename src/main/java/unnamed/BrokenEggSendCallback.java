/*
 * Result handler for sending the egg tap count. Success is silent, and any nonzero code is only
 * logged with the server message; nothing is shown to the user.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggFragment;

/**
 * 发送砸蛋次数回调
 *
 */
public class BrokenEggSendCallback extends ResultCallback3 {
    final BrokenEggFragment fragment;

    public BrokenEggSendCallback(BrokenEggFragment dialog, Object tag) {
        super(tag);
        this.fragment = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            Logger2.error(BrokenEggFragment.TAG, "发送砸蛋次数失败，原因：" + msg," code =" + code);
        }
    }
}
