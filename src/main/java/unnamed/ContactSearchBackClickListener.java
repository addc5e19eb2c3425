/*
 * Finishes the activity hosting the contact search fragment on any click of the back control.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

public class ContactSearchBackClickListener implements View.OnClickListener {
    final ContactSearchFragment fragment;

    public ContactSearchBackClickListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
