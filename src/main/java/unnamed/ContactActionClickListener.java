/*
 * Starts the add-to-blacklist flow on the given ContactDetailFragment when clicked, leaving all
 * the work to the fragment's static helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactActionClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public ContactActionClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContactDetailFragment.startAddToBlacklist(this.fragment);
    }
}
