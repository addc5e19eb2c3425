/*
 * Handles the server reply to an add-friend request started by AddFriendClickListener4: it
 * dismisses the loading indicator, then picks between success, a follow-up greeting prompt and a
 * failure toast by result code.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class AddFriendCallback3 extends ResultCallback3<Object> {
    final AddFriendClickListener4 owner;

    AddFriendCallback3(AddFriendClickListener4 addFriendClickListener4, Object tag) {
        super(tag);
        this.owner = addFriendClickListener4;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        // Codes 0 and -5 are both handled as success, and the contact is then refreshed so the
        // page shows the new state.
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("添加成功");
            ServiceLocator2.getService(ContactService.class).refreshContact(ContactDetailFragment.getContactId(this.owner.fragment));
        } else if (code == -11) {
            ToastDialogUtil.showCountdownDialog(this.owner.fragment.getActivity(), "加好友", "附加信息", 14, new GreetingInputListener(this));
            ServiceLocator2.getService(ContactService.class).refreshContact(ContactDetailFragment.getContactId(this.owner.fragment));
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", new Object[]{msg}));
        }
    }
}
