/*
 * Fills the boss summon screen from the server's call-info map: free and bean call counts, the
 * diamond and bean requirements, and the sponsor amount. On failure it only shows the server's
 * reason, and only when one was given.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.game.boss.LaunchBossFightActivity;

import java.util.Map;

public class LaunchBossFreeCallCallback extends ResultCallback3 {
    final LaunchBossFightActivity activity;

    public LaunchBossFreeCallCallback(LaunchBossFightActivity activity, Object result) {
        super(result);
        this.activity = activity;
    }

    @Override
    public void onResult(int errno, String reason, Object data) {
        updateCallInfo(errno, reason, (Map<String, Object>) data);
    }

    public void updateCallInfo(int errno, String reason, Map<String, Object> result) {
        ToastDialogUtil.dismissLoading();
        if (errno == 0) {
            // Each %d needs an integral map value; for example, free_call 1 and free_max_call_cnt
            // 3 give "(1/3)" in the free-call line.
            LaunchBossFightActivity.getFreeOpenNumText(activity).setText(String.format("免费召唤 (%d/%d)", result.get("free_call"), result.get("free_max_call_cnt")));
            LaunchBossFightActivity.getDiamondText(activity).setText(String.format("当天房间内送礼达到%d钻石 (%d/%d)", result.get("need_diamond"), result.get("diamond"), result.get("need_diamond")));
            LaunchBossFightActivity.getBeanOpenNumText(activity).setText(String.format("绿豆召唤 (%d/%d)", result.get("green_bean_call"), result.get("bean_max_call_cnt")));
            LaunchBossFightActivity.getBeanText(activity).setText(String.format("消耗%d绿豆召唤 (%d/%d)", result.get("need_bean"), result.get("green_bean"), result.get("need_bean")));
            // The stored monster level is read from need_bean, and it is the amount
            // LaunchBossLaunchCallback quotes in its bean-call prompt.
            LaunchBossFightActivity.setMonsterLevel(activity, MessageUtil.getInt(result, "need_bean"));
            // Passes 500 as the fallback for sponsor_diamond. The result is also the amount
            // LaunchBossSponsorClickListener asks the user to confirm.
            activity.selectedLevel = MessageUtil.getInt(result, "sponsor_diamond", 500);
            activity.sponsorView.setText(String.format("赞助游戏 (%d钻)", activity.selectedLevel));
        } else {
            if (!TextUtils.isEmpty(reason)) {
                ToastDialogUtil.showToast(reason);
            }
        }
    }
}
