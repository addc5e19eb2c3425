/*
 * Reports the outcome of a seat-unlock request with a toast: a fixed success text, or a failure
 * text with the code in parentheses. For example, code 5 shows "解锁失败(5)".
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionLockedFragment;

import java.util.Map;

/**
 * Result of unlocking a locked seat.
 */
public class LockedRoomCallback extends RoomOperationCallback<Map> {
    final PositionLockedFragment fragment;

    public LockedRoomCallback(PositionLockedFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        ToastDialogUtil.showToast("已解锁该麦位");
    }

    @Override
    public void fail(int code, String msg) {
        ToastDialogUtil.showToast("解锁失败(" + code + ")");
    }
}
