/*
 * Asks the user to confirm a sponsor payment of the activity's selectedLevel diamonds, with 500
 * giving "500" in the prompt text. The confirm button runs LaunchBossSponsorConfirmListener.
 */
package unnamed;

import com.valnetec.common.game.boss.LaunchBossFightActivity;

public class LaunchBossSponsorClickListener implements android.view.View.OnClickListener {
    final LaunchBossFightActivity activity;

    public LaunchBossSponsorClickListener(LaunchBossFightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        ToastDialogUtil.showActionDialogWithTexts(
                activity,
                "赞助确认",
                String.format("确定支付%d钻向主播赞助房间怪兽?", activity.selectedLevel),

                new LaunchBossSponsorConfirmListener(this),
                "取消",
                "确定");
    }
}
