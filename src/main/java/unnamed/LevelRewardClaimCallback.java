/*
 * Handles the server reply to claiming one level's reward. On success it removes that level from
 * the grid adapter's list, so isUnclaimed now reports true for it, then redraws the grid. It also
 * shows the result view in mode 1 with that view's current reward data and resets the counters.
 * Error codes -1 to -4 each show a toast.
 */
package unnamed;

import com.valnetec.common.me.welfare.LevelRewardActivity;

public class LevelRewardClaimCallback extends ResultCallback3 {
    final LevelRewardActivity activity;

    final int level;

    public LevelRewardClaimCallback(LevelRewardActivity activity, Object owner, int level) {
        super(owner);
        this.activity = activity;
        this.level = level;
    }

    public void onResult(int code, String msg, Object data) {
        // The loader closes first, so it goes away whatever the code.
        ToastDialogUtil.dismissLoading();
        // Codes outside 0 to -4 fall through silently.
        if (code == 0) {
            LevelRewardActivity.getRewardAdapter(this.activity).removeClaimed(Integer.valueOf(this.level));
            LevelRewardActivity.getRewardAdapter(this.activity).notifyDataSetChanged();
            LevelRewardActivity.getResultView(this.activity).showResult(1, Integer.valueOf(this.level), LevelRewardActivity.getResultView(this.activity).getRewardData());
            ServiceLocator2.get(CounterApi.class).resetCounters();
        } else if (code == -1) {
            ToastDialogUtil.showToast("系统错误");
        } else if (code == -2) {
            ToastDialogUtil.showToast("用户不存在");
        } else if (code == -3) {
            ToastDialogUtil.showToast("你已领取过奖励");
        } else if (code == -4) {
            ToastDialogUtil.showToast("等级不足，请升级后再领取");
        }
    }
}
