/*
 * After a contact change finishes, reloads the contact from the fragment's contact manager and
 * redraws the nickname; the result code and message are not inspected.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactRefreshListener2 implements ContactChangeListener {
    final ContactDetailFragment fragment;

    public ContactRefreshListener2(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(int code, String msg) {
        ContactDetailFragment.setContact(this.fragment, ContactDetailFragment.getContactManager(this.fragment).getContact(ContactDetailFragment.getContactId(this.fragment)));
        ContactDetailFragment.refreshNickname(this.fragment);
    }
}
