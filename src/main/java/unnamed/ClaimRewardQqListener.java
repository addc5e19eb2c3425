/*
 * Handles the server reply to a share-reward claim started by QqShareListener. It may post a
 * refresh event, shows a toast chosen by the result code, and then clears the stored red packet.
 */
package unnamed;

class ClaimRewardQqListener extends ResultCallback3 {

    final QqShareListener listener;
    final OnlineAwardInfo reward;

    ClaimRewardQqListener(QqShareListener listener, Object owner, OnlineAwardInfo reward) {
        super(owner);
        this.listener = listener;
        this.reward = reward;
    }

    @Override
    public void onResult(int code, String message, Object object) {
        handleResult(code, message, (Integer) object);
    }

    public void handleResult(int code, String message, Integer integer) {
        // A result value of 1 posts the online-reward refresh event, whatever the result code is.
        if (integer == 1) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_ONLINE_REWARD_REFRESH", null);
        }
        if (code == 0) {
            // On success, the first reward item names what was granted; for example, an item named
            // X with num 3 shows X*3. An empty item list falls back to the generic success toast.
            if (reward.getItems().size() >= 1) {
                RedPacketItem item = reward.getItems().get(0);
                ToastDialogUtil.showToast(String.format("你已领取%s*%d，可在商城处兑换", item.getName(), item.getNum()));
            } else {
                ToastDialogUtil.showToast("领取成功");
            }
        } else if (code == -1) {
            ToastDialogUtil.showToast("奖励不存在");
        } else if (code == -2) {
            ToastDialogUtil.showToast("奖励不属于该用户");
        } else if (code == -3) {
            ToastDialogUtil.showToast("奖励已经领取");
        } else if (code == -4) {
            ToastDialogUtil.showToast("系统错误");
        }
        // This runs for every code, including codes outside 0 to -4, which show no toast.
        ServiceLocator2.getManager(ActivityManager2.class).clearRedPacket();
    }
}
