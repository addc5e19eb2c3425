/*
 * Click handler that calls the contact fragment's leavePage helper for the fragment it holds. The
 * clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactDetailTapListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public ContactDetailTapListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ContactDetailFragment.leavePage(this.fragment);
    }
}
