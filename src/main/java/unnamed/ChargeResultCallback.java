/*
 * Handles the reply to a charge request. Status 0 calls invokeAutoSelectBull with false. Codes -1,
 * -2 and 101 each show a fixed toast, and 101 asks the user to top up diamonds.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.Map;

public class ChargeResultCallback extends ResultCallback3 {
    final BullFightBottomRelativeLayout layout;

    public ChargeResultCallback(BullFightBottomRelativeLayout layout, Object extra) {
        super(extra);
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object extra) {
        handleChargeResult(statusCode, errorMsg, (Map) extra);
    }

    public void handleChargeResult(int statusCode, String errorMsg, Map extra) {
        if (statusCode == 0) {
            BullFightBottomRelativeLayout.invokeAutoSelectBull(layout, false);
        } else {
            String toastMessage = "";

            if (statusCode == -1) {
                toastMessage = "用户无参与游戏";
            } else if (statusCode == -2) {
                toastMessage = "已过时";
            } else if (statusCode == 101) {
                toastMessage = "钻石不足，请充值!";
            }

            // Any other nonzero code keeps the empty message and is dropped without a toast or any
            // other change.
            if (!TextUtils.isEmpty(toastMessage)) {
                ToastDialogUtil.showToast(toastMessage);
            }
        }
    }
}
