/*
 * Handles the reply to a friend request sent from the contact detail screen by closing the loading
 * indicator and showing a success or failure toast.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ApplyFriendCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public ApplyFriendCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        ToastDialogUtil.dismissLoading();
        // Code -5 is shown as success, the same as 0. Any other code shows the failure toast with
        // the server's error message.
        if (resultCode == 0 || resultCode == -5) {
            ToastDialogUtil.showToast("申请成功,请等待对方同意");
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", errMsg));
        }
    }
}
