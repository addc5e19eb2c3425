/*
 * Finishes the hosting activity when the address book's back view is clicked, so the whole
 * activity ends rather than only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.add.AddressBookFragment;

public class AddressBookBackClickListener implements View.OnClickListener {
    final AddressBookFragment fragment;

    public AddressBookBackClickListener(AddressBookFragment addressBookFragment) {
        this.fragment = addressBookFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
