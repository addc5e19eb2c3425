/*
 * Reacts to announcement-list update events by turning load-more back on and refreshing the list
 * activity it holds.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

public class AnnouncementEventListener implements EventListener {

    final AnnouncementListActivity activity;

    public AnnouncementEventListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        // The event data must be an IndexedValue or null; any other type throws ClassCastException
        // here.
        handleListUpdate(eventType, (IndexedValue) data);
    }

    public void handleListUpdate(String eventType, IndexedValue data) {
        // Skips events whose value is this same activity, as FirstPageCallback posts, so a refresh
        // does not trigger another refresh; null data or another source refreshes.
        if (data == null || data.value != activity) {
            AnnouncementListActivity.getListView(activity).setCanLoadMore(true);
            AnnouncementListActivity.refreshAnnouncements(activity);
        }

    }

}
