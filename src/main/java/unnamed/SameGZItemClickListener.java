/*
 * Item click handler that opens the contact detail screen for the tapped same-server contact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZItemClickListener implements AdapterView.OnItemClickListener {

    final SameGZContactListFragment fragment;

    public SameGZItemClickListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The item is taken from the adapter at the clicked position and cast to NearbyContact.
        // Only its uid is passed, with the fixed arguments 12, 0 and an empty string.
        ContactDetailActivity.start(this.fragment.getActivity(), ((NearbyContact)adapterView.getAdapter().getItem(position)).getUid(), 12, 0, "");
    }
}
