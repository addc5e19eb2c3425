/*
 * Handles the result of wearing a treasure. It clears the activity's busy flag, then either
 * reloads the list and confirms, or shows the failure code.
 */
package unnamed;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

class WearTreasureCallback extends ResultCallback3 {
    final TreasureItemClickListener outer;

    WearTreasureCallback(TreasureItemClickListener outer, Object param) {
        super(param);
        this.outer = outer;
    }

    @Override
    public void onResult(int code, String msg, Object param) {
        handleWearResult(code, msg, (Void) param);
    }

    public void handleWearResult(int code, String msg, Void param) {
        // The flag is cleared first, so a failed request still lets later taps through.
        MyWolfTreasureActivity.setRefreshing(outer.activity, false);
        if (code == 0) {
            MyWolfTreasureActivity.requestTreasureList(outer.activity);
            // fetch permission successfully
            ToastDialogUtil.showToast("佩戴成功");
        } else {
            ToastDialogUtil.showToast("佩戴失败："+code);
        }
    }
}
