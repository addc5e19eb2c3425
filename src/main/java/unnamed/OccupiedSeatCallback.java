/*
 * Reports the outcome of the operation on a taken seat as toasts: a fixed confirmation on success,
 * or a fixed message plus the server code on failure.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionOcuppiedFragment;

import java.util.Map;

/**
 * Result of changing the state of a taken seat.
 */
public class OccupiedSeatCallback extends RoomOperationCallback<Map> {
    final PositionOcuppiedFragment fragment;

    public OccupiedSeatCallback(PositionOcuppiedFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        ToastDialogUtil.showToast("已锁定该麦位");
    }

    @Override
    public void fail(int code, String msg) {
        // The code is appended in parentheses, so code 403 shows the message followed by "(403)".
        ToastDialogUtil.showToast("操作失败(" + code + ")");
    }
}
