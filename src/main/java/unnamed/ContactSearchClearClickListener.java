/*
 * Clears the search fragment's input field on click by setting its text to null, which a TextView
 * shows as empty text.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

public class ContactSearchClearClickListener implements View.OnClickListener {
    final ContactSearchFragment fragment;

    public ContactSearchClearClickListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContactSearchFragment.getSearchInput(this.fragment).setText(null);
    }
}
