/*
 * Takes the reward list for a tapped level and opens the result view in a mode chosen from the
 * adapter's state. A null or empty list shows a load-failure toast, and codes -1 and -2 show error
 * toasts.
 */
package unnamed;

import com.valnetec.common.me.welfare.LevelRewardActivity;

import java.util.ArrayList;

class LevelRewardListCallback extends ResultCallback3 {
    final LevelRewardItemClickListener parent;

    final Integer level;

    LevelRewardListCallback(LevelRewardItemClickListener parent, Object owner, Integer level) {
        super(owner);
        this.parent = parent;
        this.level = level;
    }

    public void onResult(int code, String msg, Object data) {
        handleListResult(code, msg, (ArrayList<CurrencyAmount>)data);
    }

    public void handleListResult(int code, String msg, ArrayList<CurrencyAmount> rewards) {
        // Closes the indicator shown by the click listener.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            if (rewards != null && !rewards.isEmpty()) {
                // The view opens in mode 3 when the level is above the max level, in mode 1 when
                // it is not in the adapter's list, and in mode 2 otherwise. For example, with max
                // level 10, level 11 gives 3, and level 5 gives 2 only if 5 is listed.
                if (this.level.intValue() > LevelRewardActivity.getRewardAdapter(this.parent.activity).getMaxLevel().intValue()) {
                    LevelRewardActivity.getResultView(this.parent.activity).showResult(3, this.level, rewards);
                } else if (LevelRewardActivity.getRewardAdapter(this.parent.activity).isUnclaimed(this.level)) {
                    LevelRewardActivity.getResultView(this.parent.activity).showResult(1, this.level, rewards);
                } else {
                    LevelRewardActivity.getResultView(this.parent.activity).showResult(2, this.level, rewards);
                }
            } else {
                ToastDialogUtil.showToast("加载失败");
            }
        } else if (code == -1) {
            ToastDialogUtil.showToast("系统错误");
        } else if (code == -2) {
            ToastDialogUtil.showToast("用户不存在");
        }
    }
}
