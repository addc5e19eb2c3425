/*
 * Reports the result of a seat-mute request with a toast: a fixed text on success, and on failure
 * a text with the error code appended in parentheses.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.voice.fragment.PositionOcuppiedFragment;

import java.util.Map;

/**
 * Result of muting a taken seat.
 */
public class MuteSeatCallback extends RoomOperationCallback<Map> {
    final PositionOcuppiedFragment fragment;

    public MuteSeatCallback(PositionOcuppiedFragment fragment, Context context) {
        // The Context goes to RoomOperationCallback, which gets the same owner as every room
        // request.
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Map result) {
        ToastDialogUtil.showToast("已禁麦");
    }

    @Override
    public void fail(int code, String msg) {
        ToastDialogUtil.showToast("禁麦失败(" + code + ")");
    }
}
