/*
 * Handles the first page of announcements. On success it replaces the adapter contents; in every
 * case it ends the list's refresh state and turns load-more off for a short page. It then compares
 * the newest post with the one the activity held before the request. When they differ, it posts a
 * list-update event marked with this activity as source, so other listeners refresh while this
 * activity's own listener ignores it.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

import java.util.List;

public class FirstPageCallback extends ResultCallback3 {

    final AnnouncementListActivity activity;
    final FamilyPostInfo announcement;

    public FirstPageCallback(AnnouncementListActivity activity, Object callbackTag, FamilyPostInfo announcement) {
        super(callbackTag);
        this.activity = activity;
        this.announcement = announcement;
    }

    @Override
    public void onResult(int code, String msg, Object announcements) {
        handleFirstPage(code, msg, (List) announcements);
    }

    public void handleFirstPage(int code, String msg, List<FamilyPostInfo> content) {
        if (code == 0)
            AnnouncementListActivity.getAdapter(activity).setAnnouncements(content);
        else
            ToastDialogUtil.showToast(String.format("加载数据失败，原因%s", msg));

        AnnouncementListActivity.getListView(activity).finishRefresh(5);

        // A null page or one with fewer than 5 items means nothing is left to load. For example, 3
        // posts turn load-more off, while 5 leave it on.
        if (content == null || content != null && content.size() < 5)
            AnnouncementListActivity.getListView(activity).setCanLoadMore(false);

        FamilyPostInfo firstAnnouncement = null;

        if (content != null && content.size() > 0)
            firstAnnouncement = content.get(0);

        boolean isUpdated = false;

        // Counts as updated when exactly one side is null, or when both exist with different ids.
        // For example, a held id of 7 and a new first id of 9 posts the event.
        if (announcement == null) {
            if (firstAnnouncement != null)
                isUpdated = true;
        } else if (firstAnnouncement == null)
            isUpdated = true;
        else if (announcement.getId() != firstAnnouncement.getId())
            isUpdated = true;

        if (isUpdated)
            EventManager.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", new IndexedValue(0, activity));
    }
}
