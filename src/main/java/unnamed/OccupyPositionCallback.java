/*
 * Reports the outcome of inviting a member onto a locked seat as toasts: a fixed confirmation on
 * success, or a fixed message plus the code on failure.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionLockedFragment;

import java.util.Map;

/**
 * Result of putting a member on a locked seat.
 */
public class OccupyPositionCallback extends RoomOperationCallback<Map> {
    final PositionLockedFragment fragment;

    public OccupyPositionCallback(PositionLockedFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        ToastDialogUtil.showToast("已邀请上麦");
    }

    @Override
    public void fail(int code, String msg) {
        // The code is appended in parentheses, so code 500 shows the message followed by "(500)".
        ToastDialogUtil.showToast("邀请上麦失败(" + code + ")");
    }
}
