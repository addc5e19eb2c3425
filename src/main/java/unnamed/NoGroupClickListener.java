/*
 * Blocks group-header clicks in an expandable list: returning true marks the click as handled, so
 * the list does not expand or collapse the section itself.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final GroupMemberListActivity activity;

    public NoGroupClickListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
