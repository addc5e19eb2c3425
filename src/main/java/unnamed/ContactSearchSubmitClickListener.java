/*
 * Runs the search fragment's search with the input's current text when the submit control is
 * clicked; unlike the editor action path, it leaves the keyboard alone.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

public class ContactSearchSubmitClickListener implements View.OnClickListener {
    final ContactSearchFragment fragment;

    public ContactSearchSubmitClickListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContactSearchFragment.searchWith(this.fragment, ContactSearchFragment.getSearchInput(this.fragment).getText().toString());
    }
}
