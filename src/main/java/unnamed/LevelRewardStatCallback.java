/*
 * Handles the reply to the level reward stat request. The loading dialog closes first, whatever
 * the code, and a successful reply then fills the reward adapter and redraws the grid.
 */
package unnamed;

import com.valnetec.coco.welfare.LevelRewardActivity;

/**
 * level.user_reward_stat for the coco level reward grid: the levels whose reward waits and the
 * highest level reached (IdSelection ids / id).
 */
public class LevelRewardStatCallback extends ResultCallback3<IdSelection> {
    final LevelRewardActivity activity;

    public LevelRewardStatCallback(LevelRewardActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, IdSelection selection) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 && selection != null) {
            LevelRewardActivity.getRewardAdapter(activity).setClaimedLevels(selection.getIds());
            // The waiting levels and the highest level are both set before the single notify, so
            // the redraw shows both together.
            LevelRewardActivity.getRewardAdapter(activity).setMaxLevel(Integer.valueOf(selection.getId()));
            LevelRewardActivity.getRewardAdapter(activity).notifyDataSetChanged();
        } else if (code == -1) {
            ToastDialogUtil.showToast("\u7cfb\u7edf\u9519\u8bef");
        } else if (code == -2) {
            ToastDialogUtil.showToast("\u7528\u6237\u4e0d\u5b58\u5728");
        }
    }
}
