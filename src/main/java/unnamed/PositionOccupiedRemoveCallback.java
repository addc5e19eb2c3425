/*
 * Reports removing the member from an occupied seat. Code 0 toasts success; any other code toasts
 * failure followed by the server message. state must be a Map or null for the cast and is
 * otherwise unused.
 */
package unnamed;

import com.valnetec.common.room.dialog.PositionOcuppiedFragment;

import java.util.Map;

public class PositionOccupiedRemoveCallback extends ResultCallback3 {
    final PositionOcuppiedFragment fragment;

    public PositionOccupiedRemoveCallback(PositionOcuppiedFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showRemoveResult(code, message, (Map) state);
    }

    public void showRemoveResult(int code, String message, Map result) {
        if (code == 0) {
            ToastDialogUtil.showToast("下麦此人成功");
        } else {
            ToastDialogUtil.showToast("下麦此人失败:" + message);
        }
    }

}
