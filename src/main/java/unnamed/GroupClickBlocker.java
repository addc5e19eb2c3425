/*
 * Group click listener for the room list. It returns true for every group, so the click counts as
 * handled and the list's default expand and collapse on tap does not happen.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    GroupClickBlocker(RoomListLoadTask par) {
		parent = par;
	}

	final RoomListLoadTask parent;
	public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition,
			long id) {
		return true;
	}

}
