/*
 * Handles each further page of announcements. A successful non-empty page is appended to the
 * adapter, and a failure shows the message in a toast. In every case the list's load-more state is
 * then ended.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

import java.util.List;

public class MorePageCallback extends ResultCallback3 {
    final AnnouncementListActivity activity;

    public MorePageCallback(AnnouncementListActivity activity, Object callbackTag) {
        super(callbackTag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object announcements) {
        handleMorePage(code, msg, (List) announcements);
    }

    public void handleMorePage(int code, String msg, List<FamilyPostInfo> content){
        if(code==0){
            if(content!=null && content.size()>0) {
                AnnouncementListActivity.getAdapter(activity).addAnnouncements(content);
            }
        }else{
            ToastDialogUtil.showToast(String.format("加载数据失败，原因%s",msg));
        }

        AnnouncementListActivity.getListView(activity).finishLoadMore(7);

        // Same page-size rule as the first page: fewer than 5 items, or null, turns load-more off.
        // So a failed request with null content also stops further loading.
        if(content==null || (content!=null && content.size()<5)) {
            AnnouncementListActivity.getListView(activity).setCanLoadMore(false);
        }
    }
}
