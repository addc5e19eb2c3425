/*
 * Click handler that opens the contact fragment's share dialog through the fragment's static
 * helper. The clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactDetailShowListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public ContactDetailShowListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ContactDetailFragment.openShareDialog(this.fragment);
    }
}
