/*
 * Runnable that re-runs the contact fragment's contact-info refresh each time it runs, so the
 * refresh can be queued wherever a Runnable is accepted.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactDetailRefreshRunnable implements Runnable {
    final ContactDetailFragment fragment;

    public ContactDetailRefreshRunnable(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        ContactDetailFragment.refreshContactInfo(this.fragment);
    }
}
