/*
 * Keeps the two tab headers in step with the activity's pager. When a page is selected, the
 * matching tab's text and indicator are marked selected and the other tab's are cleared. This
 * happens whether the page changed by a swipe or through the tab click listeners.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class TabPageChangeListener extends EmptyPageChangeListener {
    final GroupMemberListActivity activity;

    public TabPageChangeListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave both tabs' selection states unchanged.
        switch (position) {
            case 0:
                GroupMemberListActivity.getPrimaryTabText(activity).setSelected(true);
                GroupMemberListActivity.getSecondaryTabText(activity).setSelected(false);
                GroupMemberListActivity.getPrimaryTabIndicator(activity).setSelected(true);
                GroupMemberListActivity.getSecondaryTabIndicator(activity).setSelected(false);
                break;
            case 1:
                GroupMemberListActivity.getPrimaryTabText(activity).setSelected(false);
                GroupMemberListActivity.getPrimaryTabIndicator(activity).setSelected(false);
                GroupMemberListActivity.getSecondaryTabText(activity).setSelected(true);
                GroupMemberListActivity.getSecondaryTabIndicator(activity).setSelected(true);
                break;
            default:
                break;
        }
    }
}
