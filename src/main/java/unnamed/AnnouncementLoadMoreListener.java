/*
 * Load-more callback for the announcement list. It moves the list activity to its next page and
 * then requests a load, in that order.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

public class AnnouncementLoadMoreListener implements LoadMoreCallback5 {

    final AnnouncementListActivity activity;

    public AnnouncementLoadMoreListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        AnnouncementListActivity.nextPage(activity);
        AnnouncementListActivity.loadMore(activity);
    }
}
