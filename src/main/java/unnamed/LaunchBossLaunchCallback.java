/*
 * Turns the launch pre-check result into either a confirmation dialog or an error toast. On
 * success, the dialog's title and message depend on the pending open type, and confirming goes
 * through LaunchBossConfirmListener to request the launch.
 */
package unnamed;

import com.valnetec.common.game.boss.LaunchBossFightActivity;

import java.util.Map;

public class LaunchBossLaunchCallback extends ResultCallback3 {
    final LaunchBossFightActivity activity;

    public LaunchBossLaunchCallback(LaunchBossFightActivity activity, Object result) {
        super(result);
        this.activity = activity;
    }

    @Override
    public void onResult(int errno, String reason, Object data) {
        onLaunchResult(errno, reason, (Map<String, Object>) data);
    }

    public void onLaunchResult(int errno, String reason, Map<String, Object> result) {
        activity.hideLoading();
        if (errno == 0) {
            String title = "";
            String message = "";
            // Type "1" is a free call and "2" a bean call; any other type still opens the dialog,
            // with an empty title and message.
            if (LaunchBossFightActivity.getPendingOpenType(activity).equals("1")) {
                title = "免费召唤";
                message = "现在召唤Boss？";
            } else if (LaunchBossFightActivity.getPendingOpenType(activity).equals("2")) {
                title = "绿豆召唤";
                boolean isPremium = ServiceLocator2.get(UserManager.class).isPremium();
                // Premium users skip the cost text. Others see the bean amount, so a monster level
                // of 10 is quoted as 10 beans.
                if (isPremium) {
                    message = "现在召唤Boss？";
                } else {
                    message = "需要消耗" + LaunchBossFightActivity.getMonsterLevel(activity) + "绿豆是否召唤？";
                }
            }
            ToastDialogUtil.showActionDialog(activity.getContext(), title, message, new LaunchBossConfirmListener(this));
        } else {
            String message = "";
            if (errno == 1) {
                message = "当前房间正在战斗中！";
            } else if (errno == 2) {
                message = "召唤次数用完了哦！";
            } else if (errno == 3) {
                message = "绿豆余额不足哦！";
            } else if (errno == 4) {
                message = "只有房主和超管才能开启游戏哟！";
            } else if (errno == 5) {
                message = "免费召唤没有满足房间的送礼要求哦！";
            }
            // Codes outside 1 to 5 leave the message empty and show no toast.
            if (!message.equals("")) {
                ToastDialogUtil.showToast(String.format("启动失败，%s", message));
            }
        }
    }
}
