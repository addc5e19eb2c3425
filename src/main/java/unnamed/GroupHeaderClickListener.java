/*
 * Attached by GroupListView to its section headers, which loadGroups expands on every refresh.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class GroupHeaderClickListener implements ExpandableListView.OnGroupClickListener {
    final GroupListView owner;

    GroupHeaderClickListener(GroupListView groupListView) {
        this.owner = groupListView;
    }

    // Consumes the click so groups stay expanded
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return true;
    }
}
