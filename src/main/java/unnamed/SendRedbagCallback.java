/*
 * Handles the server reply after a red packet is created. On success it forwards the packet by
 * send type (1 reply, 0 plain send, 2 MainApi payload), toasts success, hides loading and closes
 * the screen. On failure it shows a message for the code and hides loading without closing.
 */
package unnamed;

import android.content.Context;

import com.valnetec.common.redbag.SendRedbagActivity;

public class SendRedbagCallback extends ResultCallback3 {

    final SendRedbagActivity activity;

    public SendRedbagCallback(SendRedbagActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        handleSendResult(result, errMsg, (RedPacket) data);
    }

    public void handleSendResult(int result, String errMsg, RedPacket data) {
        if (result == 0) {
            // Types 1 and 0 pass the activity's Context as the follow-up callback's tag; type 2
            // builds the payload from message, type and id.
            if (SendRedbagActivity.accessSendType(activity) == 1) {
                ServiceLocator2.get(TaskApi.class).sendRedbagReply(
                        SendRedbagActivity.accessTargetUid(activity),
                        data.getId(),
                        data.getMsg(),
                        data.getType(),
                        new SendRedbagTimeoutCallback(this, activity.getContext()));
            } else if(SendRedbagActivity.accessSendType(activity ) == 0) {
                ServiceLocator2.get(TaskApi.class).sendRedbag(
                        SendRedbagActivity.accessTargetUid(activity),
                        data.getId(),
                        data.getMsg(),
                        data.getType(),
                        new SendRedbagRetryCallback(this, activity.getContext()));
            } else if (SendRedbagActivity.accessSendType(activity ) == 2) {
                String contents = ShareHelper.buildMsgJson(data.getMsg(), data.getType(), data.getId());
                ServiceLocator2.get(MainApi.class).clearName(contents);
            }
            // The toast and finish come right after the follow-up calls are made, without waiting
            // for their replies; a send type outside 0 to 2 forwards nothing but still reports
            // success.
            ToastDialogUtil.showToast("红包发送成功");
            activity.hideLoading();
            activity.finish();
        } else {
            // -6 shows a dialog that the diamond balance is too low, -7 a busy-server toast, any
            // other code a failure toast with the code.
            if (result == -6) { //余额不足
                ToastDialogUtil.showMessageDialog(activity.getContext(), "钻石余额不足，请先充值");
            } else if(result == -7) { //服务器繁忙
                ToastDialogUtil.showToast("服务器繁忙");
            } else {
                ToastDialogUtil.showToastWithCode("红包发送失败", result);
            }
            // Loading is hidden on every failure, but the activity is not finished.
            activity.hideLoading();
        }
    }
}
