/*
 * Receives the result of the request started by LuckyBagSendClick and hides its loading indicator;
 * on success it finishes the activity and shows the returned gift list.
 */
package unnamed;

import java.util.List;

class LuckyBagSendCallback extends ResultCallback3 {
    final LuckyBagSendClick owner;

    LuckyBagSendCallback(LuckyBagSendClick owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onSendResult(result, message, (List) response);
    }

    public void onSendResult(int result, String message, List response) {

        owner.activity.hideLoading();
        if (result == 0) {
            owner.activity.finish();
            ToastDialogUtil.showGiftDialogs(response);
        } else if (result == -110) {
            ToastDialogUtil.showToast("金币余额不足");
        } else if (result == -104) {
            ToastDialogUtil.showToast("今日可送出福袋次数达到上限");
        } else {
            ToastDialogUtil.showToastWithCode(message, result);
        }
    }
}
