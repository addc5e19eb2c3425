/*
 * Shows a deleting indicator and asks the fragment's contact manager to delete the shown contact,
 * reporting back through the fragment's friend-state listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class DeleteContactClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public DeleteContactClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Shown before the call so the indicator covers the whole request.
        ContactDetailFragment.showLoadingText(this.fragment, "正在删除…");
        ContactDetailFragment.getContactManager(this.fragment).deleteContact(ContactDetailFragment.getContactId(this.fragment), ContactDetailFragment.getFriendStateListener(this.fragment));
    }
}
