/*
 * Click handler that passes a tap on to the contact fragment's startChat helper, using the
 * fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactDetailOpenListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public ContactDetailOpenListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ContactDetailFragment.startChat(this.fragment);
    }
}
