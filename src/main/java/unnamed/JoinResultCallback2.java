/*
 * Handles the reply to a join request. Status 0 does nothing, and -1 and -2 show fixed toasts
 * (user not in the game, expired). Any other code is ignored because its message stays empty.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.Map;

public class JoinResultCallback2 extends ResultCallback3 {
    final BullFightBottomRelativeLayout layout;

    public JoinResultCallback2(BullFightBottomRelativeLayout layout, Object state) {
        super(state);
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object extra) {
        // The payload is cast to Map but the handler never reads it.
        handleJoinResult(statusCode, errorMsg, (Map) extra);
    }

    public void handleJoinResult(int statusCode, String errorMsg, Map extra) {
        if (statusCode != 0) {
            String toastMessage = "";
            if (statusCode == -1) {
                toastMessage = "用户无参与游戏";
            } else if (statusCode == -2) {
                toastMessage = "已过时";
            }

            if (!TextUtils.isEmpty(toastMessage)) {
                ToastDialogUtil.showToast(toastMessage);
            }
        }
    }
}
