package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

/**
 * Reaching the end of the family announcement list loads the next page.
 */
public class ListLoadMoreListener implements LoadMoreCallback5 {
    final AnnouncementListActivity activity;

    public ListLoadMoreListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        AnnouncementListActivity.nextPage(activity);
        activity.loadMore();
    }
}
