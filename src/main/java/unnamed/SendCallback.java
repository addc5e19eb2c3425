package unnamed;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * Handles the reply to sending a red packet (coco): on success the packet goes to the chat, group
 * or room it was made for and the screen closes; -6 is too few diamonds, -7 a busy server.
 */
public class SendCallback extends ResultCallback3<RedPacket> {
    final SendRedbagActivity activity;

    public SendCallback(SendRedbagActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, RedPacket data) {
        activity.dismissLoading();
        if (result == 0) {
            int sendType = SendRedbagActivity.getSendType(activity);
            int target = SendRedbagActivity.getTargetUid(activity);
            if (sendType == 1) {
                ServiceLocator2.get(TaskApi.class).sendRedbagReply(target, data.getId(), data.getMsg(), data.getType(), null);
            } else if (sendType == 0) {
                ServiceLocator2.get(TaskApi.class).sendRedbag(target, data.getId(), data.getMsg(), data.getType(), null);
            } else if (sendType == 2) {
                ServiceLocator2.get(MainApi.class).clearName(ShareHelper.buildMsgJson(data.getMsg(), data.getType(), data.getId()));
            }
            ToastDialogUtil.showToast("红包发送成功");
            activity.finish();
        } else if (result == -6) {
            ToastDialogUtil.showMessageDialog(activity, "钻石余额不足，请先充值");
        } else if (result == -7) {
            ToastDialogUtil.showToast("服务器繁忙");
        } else {
            ToastDialogUtil.showToastWithCode("红包发送失败", result);
        }
    }
}
