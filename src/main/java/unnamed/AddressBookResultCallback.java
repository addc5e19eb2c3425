/*
 * Takes a list of local address contacts delivered as a ResultCallback3 result and shows it in the
 * address book fragment. It toggles the fragment's views and the title bar's right text, and it
 * replaces the fragment's contact list before notifying its adapter.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.add.AddressBookFragment;

import java.util.List;

public class AddressBookResultCallback extends ResultCallback3<List<LocalAddressContact>> {
    final AddressBookFragment fragment;

    public AddressBookResultCallback(final AddressBookFragment fragment, Object id) {
        super(id);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String desc, List<LocalAddressContact> result) {
        showResult(resultCode, desc, result);
    }

    public void showResult(final int status, String errString, final List<LocalAddressContact> mAddressBookContactList) {
        // Null and empty lists take the same path. The retry view is shown, the getEmptyView view
        // and the right text are hidden, and the old contacts are left as they were.
        if (null == mAddressBookContactList || 0 == mAddressBookContactList.size()) {
            AddressBookFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
            AddressBookFragment.getRetryView(this.fragment).setVisibility(View.VISIBLE);
            this.fragment.titleBar.setRightTvVisible(View.GONE);
        } else {
            AddressBookFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
            AddressBookFragment.getRetryView(this.fragment).setVisibility(View.GONE);

            this.fragment.titleBar.setRightTvVisible(View.VISIBLE);
            // Clearing before addAll replaces the rows, so repeated results don't duplicate them.
            // The adapter is notified only once the list is complete.
            AddressBookFragment.getContacts(this.fragment).clear();
            AddressBookFragment.getContacts(this.fragment).addAll(mAddressBookContactList);
            AddressBookFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
