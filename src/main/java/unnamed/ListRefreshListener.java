package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

/**
 * Pulling the family announcement list down loads its first page again.
 */
public class ListRefreshListener implements RefreshListener6 {
    final AnnouncementListActivity activity;

    public ListRefreshListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AnnouncementListActivity.refreshAnnouncements(activity);
    }
}
