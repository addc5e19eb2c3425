/*
 * Handles the diamond exchange result for the guessing-game result fragment. It marks the fragment
 * as exchanged on success, picks a toast by code, and dismisses the fragment in every case.
 */
package unnamed;

import com.valnetec.common.room.dialog.BullGameResultFragment;

import java.util.Map;

/**
 * 兑换钻石之后的回调
 *
 */
public class BullGameExchangeCallback extends ResultCallback3 {
    final BullGameResultFragment fragment;

    public BullGameExchangeCallback(BullGameResultFragment dialog, Object tag) {
        super(tag);
        this.fragment = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        Map<String, Object> map = (Map<String, Object>) data;
        handleExchangeResult(code, msg, map);
    }

    public void handleExchangeResult(int code, String msg, Map<String, Object> data) {
        // 竞猜兑换
        if (code == 0) {
            BullGameResultFragment.setExchanged(fragment, true);
            ToastDialogUtil.showToast("兑换成功");
        } else if(code == 101){
            ToastDialogUtil.showToast("钻石余额不足,兑换失败");
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        // Runs after every branch, so the fragment closes whether or not the exchange succeeded.
        fragment.dismiss();
    }
}
