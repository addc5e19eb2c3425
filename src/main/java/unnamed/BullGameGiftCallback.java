/*
 * Turns a gift-sending result into a toast for the guessing-game result fragment; success shows
 * nothing.
 */
package unnamed;

import com.valnetec.common.room.dialog.BullGameResultFragment;

/**
 * 赠送计数回调
 *
 */
public class BullGameGiftCallback extends ResultCallback3 {
    final BullGameResultFragment fragment;

    public BullGameGiftCallback(BullGameResultFragment dialog, Object tag) {
        super(tag);
        this.fragment = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Results that arrive after the result view is no longer shown are dropped, so no toast
        // appears for a view that has gone.
        if (!BullGameResultFragment.getResultView(fragment).isShown()) {
            return;
        }
        if (code != 0) {
            // Codes -1 to -4 map to fixed messages for a bad quantity, a bad gift id, a withdrawn
            // gift, and too few game coins. Any other code shows the server message with its code.
            switch (code) {
                case -1:
                    // 送礼物的数量错误
                    ToastDialogUtil.showToast("无效物品数量");
                    break;
                case -2:
                    // 送礼物的id错误
                    ToastDialogUtil.showToast("无效物品id");
                    break;
                case -3:
                    // 当前礼物已下架
                    ToastDialogUtil.showToast("礼物已下架");
                    break;
                case -4:
                    // 游戏币不足
                    ToastDialogUtil.showToast("游戏币不足");
                    break;
                default:
                    ToastDialogUtil.showToastWithCode(msg, code);
                    break;
            }
        }
    }
}
