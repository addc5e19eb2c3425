/*
 * Hides the soft keyboard, then starts the same-city contact activity from the search fragment's
 * host activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SameCityContactActivity;
import com.valnetec.coco.fragment.contact.ContactSearchFragment;

/** Jump to the same city contact screen */
public class ContactSearchSameCityClickListener implements View.OnClickListener {
    final ContactSearchFragment fragment;

    public ContactSearchSameCityClickListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The window token is taken from the fragment's empty view; flags 0 hide the keyboard even
        // if the user opened it explicitly.
        ContactSearchFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(ContactSearchFragment.getEmptyView(this.fragment).getWindowToken(), 0);
        SameCityContactActivity.start(this.fragment.getActivity());
    }
}
