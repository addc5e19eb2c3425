/*
 * Opens the user-info screen for the contact on a tapped follow-list row, through the handler
 * registered for DifferenceActionModule.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.follow.FollowAndFansListFragment;

public class FollowItemClickListener implements AdapterView.OnItemClickListener {

    final FollowAndFansListFragment fragment;

    public FollowItemClickListener(FollowAndFansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactInfo contact = FollowAndFansListFragment.getAdapter(fragment)
                .getItem(position).userInfo;
        // Rows with no contact, or with a uid of zero or below, are ignored.
        if (contact == null || contact.getUid() <= 0) {
            return;
        }
        // Tapping the row of the current user does nothing.
        if (FollowAndFansListFragment.getMyUid(fragment) == contact.getUid()) {
            return;
        }
        DifferenceHandler.getHandler(DifferenceActionModule.class).openUserInfo(fragment.getActivity(), contact.getUid());
    }

}
