/*
 * Shows a toast after a request to sit on a free seat: a confirmation on success, or the failure
 * with the server's code.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionAvailableFragment;

import java.util.Map;

/**
 * Result of sitting down on a free seat.
 */
public class PositionSitCallback extends RoomOperationCallback<Map> {
    final PositionAvailableFragment fragment;

    public PositionSitCallback(PositionAvailableFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        // The result map is not read; success only confirms.
        ToastDialogUtil.showToast("上麦成功");
    }

    @Override
    public void fail(int code, String msg) {
        // The message text is dropped and only the code appears, e.g. "上麦失败(5)".
        ToastDialogUtil.showToast("上麦失败(" + code + ")");
    }
}
