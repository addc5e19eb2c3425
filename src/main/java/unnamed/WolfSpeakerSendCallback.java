/*
 * Handles the reply to a loudspeaker message. It toasts success, a ban, or a generic failure; for
 * a low diamond balance it opens a dialog whose confirm button goes to
 * SpeakerWarningClickListener.
 */
package unnamed;

class WolfSpeakerSendCallback extends ResultCallback3 {
    final WolfPresenterImpl presenter;

    WolfSpeakerSendCallback(WolfPresenterImpl presenter, Object cb) {
        super(cb);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        handleSpeakerSendResult(errorCode, errorMessage, (Void) data);
    }

    public void handleSpeakerSendResult(int errorCode, String errorMessage, Void data) {
        // When the presenter reports it is resumed, nothing runs, including the loading dismissal.
        if (presenter.isResumed()) {
            return;
        }
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            ToastDialogUtil.showToast("发送成功");
        } else if (errorCode == -2) {
            ToastDialogUtil.showToast("你因违规行为，大喇叭已被封禁，请联系客服id：100000解封");
        } else if (errorCode == -3) {
            ToastDialogUtil.showActionDialogWithTexts(presenter.activity, "提示", "你的钻石余额不足，无法发送大喇叭消息",
                    new SpeakerWarningClickListener(this),
                    "取消", "去充值");
        } else {
            ToastDialogUtil.showToast("发送失败");
        }
    }
}
