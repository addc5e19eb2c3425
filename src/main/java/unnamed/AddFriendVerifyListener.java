/*
 * Confirm handler of the -11 input dialog: shows a loading indicator, then re-sends the add
 * request for the same request id with the user's input as its text, reporting through
 * AddFriendRequestCallback.
 */
package unnamed;

import android.view.View;

class AddFriendVerifyListener implements OnConfirmListener {
    final AddFriendCallback4 callback;

    AddFriendVerifyListener(AddFriendCallback4 addFriendCallback4) {
        this.callback = addFriendCallback4;
    }

    @Override
    public void onConfirm(View v, String input) {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", this.callback.activity);
        ServiceLocator2.get(ContactService.class).addFriend(this.callback.requestId, input, 7, 0, "", new AddFriendRequestCallback(this, this.callback.activity));
    }
}
