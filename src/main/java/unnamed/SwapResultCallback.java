/*
 * Handles the reply to a card swap. Status 0 flips the layout's cards to the service's current
 * pokers and, if the layout is still attached, schedules DelayedRefreshTask for one second later.
 * Failure shows the error and code in a toast and re-enables the bet buttons.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.Map;

public class SwapResultCallback extends ResultCallback3 {
    final BullFightBottomRelativeLayout layout;

    public SwapResultCallback(BullFightBottomRelativeLayout layout, Object state) {
        super(state);
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object extra) {
        handleSwapResult(statusCode, errorMsg, (Map) extra);
    }

    public void handleSwapResult(int statusCode, String errorMsg, Map extra) {
        if (statusCode == 0) {
            layout.flipPokers(ServiceLocator2.getService(BullFightService.class).getMyPokers());
            // Without a window token the delayed refresh is not scheduled.
            if (layout.getWindowToken() != null) {
                layout.getHandler().postDelayed(new DelayedRefreshTask(this), 1000);
            }
        } else {
            // errorMsg and statusCode are joined with no separator: "timeout" and -2 appear as
            // "timeout-2" after the prefix.
            ToastDialogUtil.showToast("换牌失败，原因：" + errorMsg + statusCode);
            BullFightBottomRelativeLayout.invokeEnableBetButtons(layout);
        }
    }
}
