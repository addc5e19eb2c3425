package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionAvailableFragment;

import java.util.Map;

/**
 * Result of locking a free seat.
 */
public class PositionExitCallback extends RoomOperationCallback<Map> {
    /**
     * Kept from the constructor; the methods shown do not read it.
     */
    final PositionAvailableFragment fragment;

    public PositionExitCallback(PositionAvailableFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        // The server's result map is not read; success only shows the confirmation.
        ToastDialogUtil.showToast("已锁定该麦位");
    }

    @Override
    public void fail(int code, String msg) {
        // Only the code is shown, in brackets, e.g. code 3 gives "锁定失败(3)"; msg is ignored.
        ToastDialogUtil.showToast("锁定失败(" + code + ")");
    }
}
