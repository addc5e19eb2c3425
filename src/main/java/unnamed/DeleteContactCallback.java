/*
 * Handles the result of deleting a contact: it always hides the loading dialog, then on code 0
 * shows a success toast, reloads the contact from the manager and refreshes the page.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class DeleteContactCallback extends ResultCallback3<Integer> {
    final ContactDetailFragment fragment;

    public DeleteContactCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Integer data) {
        handleDeleteResult(code, msg, data);
    }

    public void handleDeleteResult(int code, String msg, Integer num) {
        ContactDetailFragment.hideLoadingDialog(this.fragment);
        // Any non-zero code only writes a log entry, so the user sees nothing beyond the dialog
        // closing.
        if (code == 0) {
            ToastDialogUtil.showToast(this.fragment.getString(R.string.delete_success));
            ContactDetailFragment.setContact(this.fragment, ContactDetailFragment.getContactManager(this.fragment).getContact(ContactDetailFragment.getContactId(this.fragment)));
            ContactDetailFragment.refreshContactInfo(this.fragment);
            return;
        }
        Logger2.log("ContactDetailFragment", "删除联系人失败");
    }
}
