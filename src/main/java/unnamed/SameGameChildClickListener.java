/*
 * Child-click handler for the followed-games list. It finds the contact at the tapped group and
 * child position and opens ContactDetailActivity for it.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.contact.SameGameContactFragment;

import java.util.List;
import java.util.Map;

public class SameGameChildClickListener implements ExpandableListView.OnChildClickListener {

    final SameGameContactFragment fragment;

    public SameGameChildClickListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Each followed group is a map entry whose value is a contact list, the same shape that
        // GroupSizeComparator sorts. groupPosition picks the entry and childPosition picks the
        // contact.
        ContactInfo item = (ContactInfo) ((List) ((Map.Entry) SameGameContactFragment.getFollowedGroups(fragment).get(groupPosition)).getValue()).get(childPosition);
        if (item != null) {
            ContactDetailActivity.start(fragment.getActivity(), item.getUid(), 12,
                    0, "");
        }
        // Returns true so the click counts as handled, even when the item is null.
        return true;
    }
}
