/*
 * Handles the reply to a friend request sent from the one-to-one chat. It dismisses the loading
 * indicator, then shows a success toast for codes 0 and -5 or the server message for any other
 * code.
 */
package unnamed;

import com.valnetec.coco.activity.SingletonChatActivity;

/**
 * 申请别人的好友
 */
public class FriendRequestCallback extends ResultCallback3 {
    final SingletonChatActivity activity;

    public FriendRequestCallback(SingletonChatActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("申请成功,请等待对方同意");
        } else {//其他错误
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", msg));
        }
    }
}
