/*
 * Click listener for the first tab; it moves the activity's pager to page 0, the page that
 * TabPageChangeListener highlights as the primary tab.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class TabZeroClickListener implements View.OnClickListener {
    final GroupMemberListActivity activity;

    public TabZeroClickListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(0);
    }
}
