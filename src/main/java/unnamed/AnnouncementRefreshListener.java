/*
 * Pull-to-refresh callback for the announcement list. It re-enables load-more, which a short
 * earlier page may have turned off, then asks the activity to refresh.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

public class AnnouncementRefreshListener implements RefreshListener6 {

    final AnnouncementListActivity activity;

    public AnnouncementRefreshListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AnnouncementListActivity.getListView(activity).setCanLoadMore(true);
        AnnouncementListActivity.refreshAnnouncements(activity);
    }
}
