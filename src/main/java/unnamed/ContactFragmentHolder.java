/*
 * Keeps a reference to a contact fragment and serves as a ContactViewCallback; it declares no
 * methods of its own.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactFragmentHolder implements ContactViewCallback {
    final ContactFragment fragment;

    public ContactFragmentHolder(final ContactFragment fragment) {
        this.fragment = fragment;
    }
}
