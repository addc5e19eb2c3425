/*
 * Handles the guessing-game exit request. Codes 0 and -1 both close the result fragment; any other
 * code keeps it open and shows why the exit failed.
 */
package unnamed;

import com.valnetec.common.room.dialog.BullGameResultFragment;

import java.util.Map;

/**
 * 竞猜游戏退出监听
 *
 */
public class BullGameExitCallback extends ResultCallback3 {
    final BullGameResultFragment fragment;

    public BullGameExitCallback(BullGameResultFragment dialog, Object tag) {
        super(tag);
        this.fragment = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        Map<String, Object> map = (Map<String, Object>) data;
        handleExitResult(code, msg, map);
    }

    public void handleExitResult(int code, String msg, Map<String, Object> data) {
        if (code == 0 || code == -1) {
            fragment.dismiss();
        } else {
            String errorMsg = "";
            // Code -2 gets a fixed timeout text saying the next round has already begun. Other
            // codes append the server message to the failure prefix.
            if (code == -2) {
                errorMsg = "退出失败，原因：超时，下盘游戏已经开始";
            } else {
                errorMsg = "退出失败，原因：" + msg;
            }
            ToastDialogUtil.showToast(errorMsg);
        }
    }
}
