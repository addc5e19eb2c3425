/*
 * Item-click handler that opens ContactDetailActivity for the tapped entry in the
 * SameCityContactFragment's contact list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.contact.SameCityContactFragment;

public class SameCityItemClickListener implements AdapterView.OnItemClickListener {

    final SameCityContactFragment fragment;

    public SameCityItemClickListener(SameCityContactFragment sameCityContactFragment) {
        this.fragment = sameCityContactFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the recommendation list, there is no header offset: the position is the list
        // index, so position 0 opens the first contact.
        ContactDetailActivity.start(fragment.getActivity(), SameCityContactFragment.getContactList(fragment).get(position).getUid(), 10,
                0, "");
    }
}
