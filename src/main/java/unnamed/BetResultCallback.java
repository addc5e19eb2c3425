/*
 * Handles the reply to a bet request; status 0 does nothing. Each nonzero code from -1 to -4 maps
 * to a fixed toast. For -4 (not enough game coins, choose the multiplier again), the layout from
 * getBeatBankerLayout is also made visible and the one from getWaitBankerLayout is hidden, so the
 * player can choose again.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.Map;

public class BetResultCallback extends ResultCallback3 {
    final BullFightBottomRelativeLayout layout;

    public BetResultCallback(BullFightBottomRelativeLayout layout, Object extra) {
        super(extra);
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object extra) {
        // The cast to Map fails with ClassCastException for any other non-null payload, though the
        // handler never reads it.
        handleBetResult(statusCode, errorMsg, (Map) extra);
    }

    public void handleBetResult(int statusCode, String errorMsg, Map extra) {
        if (statusCode != 0) {
            String toastMessage = "";

            if (statusCode == -1) {
                toastMessage = "用户无参与游戏";
            } else if (statusCode == -2) {
                toastMessage = "已过时";
            } else if (statusCode == -3) {
                toastMessage = "无该赔率";
            } else if (statusCode == -4) {
                toastMessage = "游戏币不足请重新选择倍率";
                BullFightBottomRelativeLayout.getBeatBankerLayout(layout).setVisibility(View.VISIBLE);
                BullFightBottomRelativeLayout.getWaitBankerLayout(layout).setVisibility(View.GONE);
            }

            // Codes outside -1 to -4 leave the message empty, so no toast appears for them.
            if (!TextUtils.isEmpty(toastMessage)) {
                ToastDialogUtil.showToast(toastMessage);
            }
        }
    }
}
