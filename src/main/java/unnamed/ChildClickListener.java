/*
 * Handles taps on a group row in GroupListView's expandable list. It resolves the tapped GroupInfo
 * through the owner's titles and section map, opens that group's panel and marks the group's
 * conversation read.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final GroupListView owner;

    ChildClickListener(GroupListView groupListView) {
        this.owner = groupListView;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "81");
        // The group position maps to the title at the same index, then to that section's list.
        GroupInfo groupInfo = (GroupInfo) ((List) this.owner.childGroups.get(this.owner.groupTitles.get(groupPosition))).get(childPosition);
        FloatViewManager.getInstance().showGroupPanel(groupInfo.getGroup_uid());
        // Type code 2 is the same code GroupChatPage uses for group conversations; returning true
        // consumes the click.
        ServiceLocator2.get(ConversationService.class).markRead(2, groupInfo.getGroup_uid());
        return true;
    }
}
