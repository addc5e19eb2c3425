/*
 * A Runnable that, when run, calls notifyDataSetChanged on the member search screen's adapter,
 * fetched from the activity at that moment.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberSearchActivity;

public class SearchAdapterRefreshTask implements Runnable {
    final GroupMemberSearchActivity activity;

    public SearchAdapterRefreshTask(final GroupMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GroupMemberSearchActivity.getSearchAdapter(activity).notifyDataSetChanged();
    }
}
