/*
 * Reports the outcome of moving to an empty seat. When the result map's isBullCallback flag is
 * false, code 0 toasts success, code 22 says only the room owner may take this seat, and any other
 * code toasts failure with the code. When the flag is true, showJoinResultToast receives the
 * activity, code, message and map and handles the whole outcome.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.room.dialog.PositionAvailableFragment;

import java.util.Map;

public class PositionAvailableSwapCallback extends ResultCallback3 {
    final PositionAvailableFragment fragment;
    final FragmentActivity activity;

    public PositionAvailableSwapCallback(PositionAvailableFragment fragment, Object state, FragmentActivity activity) {
        super(state);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        // state must be a Map or null for this cast to pass.
        showSwapResult(code, message, (Map) state);
    }

    public void showSwapResult(int code, String message, Map result) {
        if (!MessageUtil.getBoolean(result, "isBullCallback")) {
            if (code == 0) {
                ToastDialogUtil.showToast("换位成功");
            } else if (code == 22) {
                ToastDialogUtil.showToast("只有房主才能上此座位");
            } else {
                ToastDialogUtil.showToastWithCode("换位失败", code);
            }
        } else {
            ToastDialogUtil.showJoinResultToast(activity, code, message, result);
        }
    }

}
