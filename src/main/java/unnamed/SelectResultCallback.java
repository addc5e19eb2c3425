/*
 * Handles the reply to a card selection. On status 0 it records the player's bull in
 * BullFightService. Index -1 stores the layout's current pokers as they are, and any other index
 * stores the list reordered by invokeReorderPokers. Nonzero codes -1 to -4 show fixed toasts and
 * other codes are silent. Whatever the status, if the layout is still attached it clears the
 * selection and calls onBullOver.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.List;
import java.util.Map;

public class SelectResultCallback extends ResultCallback3 {
    final BullFightBottomRelativeLayout layout;
    /**
     * index and list are supplied when the request is made and stay fixed for this reply.
     */
    final int index;
    final List list;

    public SelectResultCallback(BullFightBottomRelativeLayout layout, Object extra, int index, List list) {
        super(extra);
        this.layout = layout;
        this.index = index;
        this.list = list;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object extra) {
        handleSelectResult(statusCode, errorMsg, (Map) extra);
    }

    public void handleSelectResult(int statusCode, String errorMsg, Map extra) {
        if (statusCode == 0) {
            ServiceLocator2.getService(BullFightService.class).setPlayerBull(ServiceLocator2.getService(BullFightService.class).getPlayerId(), index,
                    index == -1 ? BullFightBottomRelativeLayout.getPokers(layout) : BullFightBottomRelativeLayout.invokeReorderPokers(layout, list));
        } else {
            String toastMessage = "";

            switch (statusCode) {
                case -1:
                    toastMessage = "用户无参与游戏";
                    break;
                case -2:
                    toastMessage = "已过时";
                    break;
                case -3:
                    toastMessage = "无该索引的牌";
                    break;
                case -4:
                    toastMessage = "选牌不是三张";
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(toastMessage)) {
                ToastDialogUtil.showToast(toastMessage);
            }
        }

        // A null window token means the view is no longer attached to a window, so the selection
        // reset and onBullOver are skipped.
        if (layout.getWindowToken() != null) {
            BullFightBottomRelativeLayout.invokeClearSelection(layout);
            layout.onBullOver();
        }
    }
}
