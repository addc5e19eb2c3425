package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

/**
 * The family's announcements changed (one was added or deleted, or another list found a new
 * first page): the list loads its first page again. The list's own report is skipped.
 */
public class AnnouncementUpdateListener implements EventListener<IndexedValue> {
    final AnnouncementListActivity activity;

    public AnnouncementUpdateListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, IndexedValue event) {
        if (event == null || event.value != activity) {
            activity.refreshAnnouncements();
        }
    }
}
