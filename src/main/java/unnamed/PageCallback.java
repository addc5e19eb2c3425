/*
 * Applies one page of the replies list to the activity's pull list and adapter. The refresh
 * indicator settles first. A failed or null answer marks the load-more footer and stops; otherwise
 * the page fills the adapter and the footer shows whether a full page came back.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

/**
 * A page of replies to me arrived: the first page (start -1) replaces the list, later ones are
 * added; a page shorter than 10 ends the paging.
 */
public class PageCallback extends ResultCallback3<List<ReplyInfo>> {
    final ReminderReplyMeActivity activity;
    final int startTimestamp;

    public PageCallback(ReminderReplyMeActivity activity, Object owner, int startTimestamp) {
        super(owner);
        this.activity = activity;
        this.startTimestamp = startTimestamp;
    }

    @Override
    public void onResult(int code, String msg, List<ReplyInfo> data) {
        PullToRefreshListView listView = ReminderReplyMeActivity.getListView(activity);
        listView.setRefreshState(code == 0 ? 5 : 6);
        // A null list with code 0 still ends in the failure footer state 9, though the refresh
        // state has already gone to 5.
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        ReplyAdapter adapter = ReminderReplyMeActivity.getAdapter(activity);
        if (startTimestamp == -1) {
            adapter.setData(data);
        } else {
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
        }
        // The right icon is enabled only while the adapter holds at least one reply.
        ReminderReplyMeActivity.getRightIcon(activity).setEnabled(adapter.getCount() > 0);
        // Only a full page means more may follow: 10 items set canLoadMore and state 7, while 4
        // items clear it and set state 8.
        listView.setCanLoadMore(data.size() >= 10);
        listView.setLoadMoreState(data.size() >= 10 ? 7 : 8);
    }
}
