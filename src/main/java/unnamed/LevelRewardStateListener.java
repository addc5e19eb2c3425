/*
 * Reacts to the result view's buttons. Close hides the view. Obtain starts a reward claim only
 * when the view is in mode 2 and its flag is an Integer level.
 */
package unnamed;

import com.valnetec.common.me.welfare.LevelRewardActivity;

public class LevelRewardStateListener implements RewardResultListener {
    final LevelRewardActivity activity;

    public LevelRewardStateListener(LevelRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onObtain() {
        int i = LevelRewardActivity.getResultView(this.activity).getResultType();
        Object object = LevelRewardActivity.getResultView(this.activity).getRewardFlag();
        // Any other mode or flag makes obtain do nothing.
        if (i == 2 && object != null && object instanceof Integer)
            LevelRewardActivity.triggerClaimReward(this.activity, ((Integer)object).intValue());
    }

    @Override
    public void onClose() {
        LevelRewardActivity.getResultView(this.activity).hide();
    }
}
