/*
 * Result callback for grabbing a lucky bag. It always closes the loading indicator. On success it
 * opens the open-bag screen with the result's items and user and dismisses the popup; on failure
 * the popup stays open and a toast is shown.
 */
package unnamed;

import com.valnetec.common.base.BaseActivity;

import com.valnetec.common.room.dialog.OpenLuckyBagActivity;

class LuckyBagGrabCallback extends ResultCallback3 {
    final LuckyBagGrabListener owner;

    LuckyBagGrabCallback(LuckyBagGrabListener owner, Object cb) {
        super(cb);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleGrabResult(code, msg, (ContactListInfo) data);
    }

    public void handleGrabResult(int code, String msg, ContactListInfo info) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            OpenLuckyBagActivity.start(owner.window.getBaseActivity(BaseActivity.class), info.getItems(), info.getUser());
            owner.window.dismiss();
        } else if (code == -102) {
            ToastDialogUtil.showToast("福袋已被抢光");
        } else if (code == -111) {
            ToastDialogUtil.showToast("今天可抢宝箱次数达到上限");
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
