/*
 * Handles the reply to a friend request made from the user info dialog. Codes 0 and -5 both count
 * as success and drop the pending request. Code -11 opens an input dialog whose confirm
 * (AddFriendVerifyListener) sends a second request carrying the typed text. Any other code shows
 * the server message in a failure toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

public class AddFriendCallback4 extends ResultCallback3 {
    final WolfUserInfoDialog dialog;
    final FragmentActivity activity;
    final int requestId;

    public AddFriendCallback4(WolfUserInfoDialog dialog, Object owner, int i, FragmentActivity fragmentActivity) {
        super(owner);
        this.dialog = dialog;
        this.requestId = i;
        this.activity = fragmentActivity;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        // Loading is closed before branching, so every outcome clears it.
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("添加成功");
            ServiceLocator2.get(ContactService.class).removeRequest(this.requestId);
        } else if (code == -11) {
            if (this.activity != null) {
                ToastDialogUtil.showCountdownDialog(this.activity, "加好友", "附加信息", 14, new AddFriendVerifyListener(this));
                // This sits inside the null check, so with no activity neither the dialog nor this
                // removal happens.
                ServiceLocator2.get(ContactService.class).removeRequest(this.requestId);
            }
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", new Object[]{message}));
        }
    }
}
