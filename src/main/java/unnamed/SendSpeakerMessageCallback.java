/*
 * Result callback for sending a loudspeaker message. It does nothing once the activity is
 * destroyed; otherwise it dismisses loading and reacts to the code.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class SendSpeakerMessageCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public SendSpeakerMessageCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        handleSendResult(code, message, (Void) data);
    }

    public void handleSendResult(int code, String msg, Void data) {
        if (!this.activity.isDestroyed()) {
            ToastDialogUtil.dismissLoading();
            // 0 clears the input and -2 reports a ban. -3 reports too few diamonds and offers a
            // dialog whose confirm button opens recharge; anything else is a generic failure.
            if (code == 0) {
                this.activity.inputEdit.setText((CharSequence) null);
            } else if (code == -2) {
                ToastDialogUtil.showToast("你因违规行为，大喇叭已被封禁，请联系客服id：100000解封");
            } else if (code == -3) {
                ToastDialogUtil.showActionDialogWithTexts(this.activity.getActivity(), "提示", "你的钻石余额不足，无法发送大喇叭消息", new RechargeDialogClickListener(this), "取消", "去充值");
            } else {
                ToastDialogUtil.showToast("发送失败");
            }
        }
    }
}
