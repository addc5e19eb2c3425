/*
 * Menu action that asks the fragment to confirm deleting the friend, or shows a
 * network-not-connected toast when no contact has been loaded.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class DeleteFriendClickListener implements View.OnClickListener {
    final ContactMenuPopup owner;

    DeleteFriendClickListener(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        if (ContactDetailFragment.getContact(this.owner.fragment) == null) {
            ToastDialogUtil.showToast("网络未连接");
        } else {
            this.owner.fragment.confirmDeleteFriend();
        }
    }
}
