/*
 * Handles the result of claiming an online reward. When type is 1 it first posts an online-reward
 * refresh event. It then shows a toast for the result code and finally clears the red packet
 * through ActivityManager2. Code 0 names the first reward item with its count, or shows a plain
 * success text when there are no items; codes -1 to -4 each map to a fixed error text; any other
 * code shows no toast.
 */
package unnamed;

import com.valnetec.coco.WXAuthBaseActvity;

public class RewardResultCallback extends ResultCallback3<Integer> {

    final WXAuthBaseActvity activity;
    final OnlineAwardInfo rewards;

    public RewardResultCallback(WXAuthBaseActvity activity,
                                Object handler,
                                OnlineAwardInfo rewards) {
        super(handler);
        this.activity = activity;
        this.rewards = rewards;
    }

    @Override
    public void onResult(int resultCode, String message, Integer type) {
        showRewardResult(resultCode, message, type);
    }

    public void showRewardResult(int resultCode, String message, Integer type) {
        // type is an Integer compared with 1 by unboxing, so a null type throws
        // NullPointerException before any toast.
        if (type == 1) { //发通知刷新在线奖励
            EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_ONLINE_REWARD_REFRESH", null);
        }

        if (resultCode == 0) {
            // Only the first item is named even when several were granted.
            if (rewards.getItems().size() >= 1) {
                RedPacketItem item = rewards.getItems().get(0);
                String content = String.format("你已领取%s*%d，可在商城处兑换", item.getName(), item.getNum());
                ToastDialogUtil.showToast(content);
            } else {
                String content = "领取成功";
                ToastDialogUtil.showToast(content);
            }
        } else if (resultCode == -1) {
            String content = "奖励不存在";
            ToastDialogUtil.showToast(content);
        } else if (resultCode == -2) {
            String content = "奖励不属于该用户";
            ToastDialogUtil.showToast(content);
        } else if (resultCode == -3) {
            String content = "奖励已经领取";
            ToastDialogUtil.showToast(content);
        } else if (resultCode == -4) {
            String content = "系统错误";
            ToastDialogUtil.showToast(content);
        }

        // The red packet is cleared for every result code, failures included.
        ActivityManager2 manager = ServiceLocator2.get(ActivityManager2.class);
        manager.clearRedPacket();
}
}
