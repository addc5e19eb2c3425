/*
 * Handles the reply that describes a user's level-reward state. On success the selection's ids
 * become the adapter's level list and its single id becomes the max level. Codes -1 and -2 show
 * toasts.
 */
package unnamed;

import com.valnetec.common.me.welfare.LevelRewardActivity;

public class LevelRewardExchangeCallback extends ResultCallback3 {
    final LevelRewardActivity activity;

    public LevelRewardExchangeCallback(LevelRewardActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    public void onResult(int code, String msg, Object data) {
        handleExchangeResult(code, msg, (IdSelection)data);
    }

    public void handleExchangeResult(int code, String msg, IdSelection selection) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            LevelRewardActivity.getRewardAdapter(this.activity).setClaimedLevels(selection.getIds());
            // setMaxLevel also redraws the grid. Values outside 1 to 999 become 0, which empties
            // it.
            LevelRewardActivity.getRewardAdapter(this.activity).setMaxLevel(Integer.valueOf(selection.getId()));
        } else if (code == -1) {
            ToastDialogUtil.showToast("系统错误");
        } else if (code == -2) {
            ToastDialogUtil.showToast("用户不存在");
        }
    }
}
