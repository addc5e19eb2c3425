/*
 * Reports the outcome of moving onto a locked seat. It splits on isBullCallback and handles codes
 * 0 and 22 as the empty-seat swap does. Other failures show the server message after the failure
 * prefix instead of the numeric code.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.room.dialog.PositionLockedFragment;

import java.util.Map;

public class PositionLockedSwapCallback extends ResultCallback3 {
    final PositionLockedFragment fragment;
    final FragmentActivity activity;

    public PositionLockedSwapCallback(PositionLockedFragment fragment, Object state,
                                      FragmentActivity activity) {
        super(state);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showSwapResult(code, message, (Map) state);
    }

    public void showSwapResult(int code, String message, Map result) {
        // A true flag sends everything to showJoinResultToast, so none of the code cases below
        // apply.
        if (!MessageUtil.getBoolean(result, "isBullCallback")) {
            if (code == 0) {
                ToastDialogUtil.showToast("换位成功");
            } else if (code == 22) {
                ToastDialogUtil.showToast("只有房主才能上此座位");
            } else {
                ToastDialogUtil.showToast("换位失败：" + message);
            }
        } else {
            ToastDialogUtil.showJoinResultToast(activity, code, message, result);
        }
    }

}
