/*
 * Opens the contact detail screen for the nearby contact in the tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyContactItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyGContactFragment fragment;

    public NearbyContactItemClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger2.log("NearbyGContactFragment", "position  1--->" + position);
        // The item is read through the AdapterView itself, which keeps position and data in step.
        // If it yields null, nothing is opened.
        NearbyContact contact = (NearbyContact) parent.getItemAtPosition(position);
        if (contact != null) {
            // Only the contact's uid comes from the row. The other arguments are the same on every
            // tap.
            ContactDetailActivity.start(fragment.getActivity(), contact.getUid(), 9, 0, "");
        }

    }
}
