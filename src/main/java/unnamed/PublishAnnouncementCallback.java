/*
 * Handles the reply to publishing an announcement, always dismissing the loading dialog first. On
 * result 0, it shows a success toast, posts an announcement-list update event carrying an empty
 * IndexedValue and closes the screen. Any other code leaves the screen open with no message.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class PublishAnnouncementCallback extends ResultCallback3 {
    final AddAnnouncementActivity activity;

    public PublishAnnouncementCallback(AddAnnouncementActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    public void onResult(int resultCode, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if(resultCode == 0) {
            ToastDialogUtil.showToast("发布公告成功");
            EventManager eventManager = EventManager.getInstance();
            IndexedValue event = new IndexedValue();
            eventManager.post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", event);
            this.activity.finish();
        }

    }
}
