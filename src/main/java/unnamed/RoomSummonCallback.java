/*
 * Toasts the summon outcome: the success text on code 0, or failure with the code otherwise. The
 * fragment is dismissed after either toast. state must be a Map or null.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

import java.util.Map;

/**
 * 房间管理中一键召集
 *
 */
public class RoomSummonCallback extends ResultCallback3 {
    final RoomManageFragment fragment;

    public RoomSummonCallback(RoomManageFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        showSummonResult(code, message, (Map) state);
    }

    public void showSummonResult(int code, String message, Map result) {
        if (code ==0){
            ToastDialogUtil.showToast("召集成功，本房间将在15分钟内优先显示");
        }else {
            ToastDialogUtil.showToastWithCode("召集失败", code);
        }
        fragment.dismiss();
    }
}
