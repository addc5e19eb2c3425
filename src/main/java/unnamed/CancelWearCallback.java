/*
 * Handles the result of revoking a worn treasure. It clears the activity's busy flag, then either
 * reloads the list and confirms, or shows the failure code.
 */
package unnamed;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

class CancelWearCallback extends ResultCallback3 {
    final TreasureItemClickListener outer;

    CancelWearCallback(TreasureItemClickListener outer, Object param) {
        super(param);
        this.outer = outer;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleCancelResult(code, msg, (Void) data);
    }

    public void handleCancelResult(int code, String msg, Void data) {
        // The flag is cleared before the code is checked, so a failed request does not block later
        // taps, which return early while it is set.
        MyWolfTreasureActivity.setRefreshing(outer.activity, false);
        if (code == 0) {
            MyWolfTreasureActivity.requestTreasureList(outer.activity);
            // revoke permission successfully
            ToastDialogUtil.showToast("取消佩戴成功");
        } else {
            ToastDialogUtil.showToast("取消佩戴失败："+code);
        }
    }
}
