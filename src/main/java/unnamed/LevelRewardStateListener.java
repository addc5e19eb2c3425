package unnamed;

import com.valnetec.common.me.welfare.LevelRewardActivity;

public class LevelRewardStateListener implements RewardResultListener {
    final LevelRewardActivity activity;

    public LevelRewardStateListener(LevelRewardActivity activity) {
        this.activity = activity;
    }

    public void onLoadFinished() {
        int i = LevelRewardActivity.getResultView(this.activity).getResultType();
        Object object = LevelRewardActivity.getResultView(this.activity).getRewardFlag();
        if (i == 2 && object != null && object instanceof Integer)
            LevelRewardActivity.triggerClaimReward(this.activity, ((Integer)object).intValue());
    }

    public void reloadData() {
        LevelRewardActivity.getResultView(this.activity).reload();
    }
}
