/*
 * Handles the server's reply to an announcement save: it shows a success toast for code 0 or a
 * failure toast carrying the code, then closes the editor.
 */
package unnamed;

import com.valnetec.common.room.RoomAnnouncementFragment;

import java.util.Map;

class AnnouncementSaveCallback extends ResultCallback3 {
    final AnnouncementSaveClickListener owner;

    /**
     * The tag goes to the ResultCallback3 base; the save listener passes the fragment's activity.
     */
    AnnouncementSaveCallback(AnnouncementSaveClickListener announcementSaveClickListener, Object tag) {
        super(tag);
        this.owner = announcementSaveClickListener;
    }

    public void handleResult(int code, String message, Map result) {
        if (code == 0) {
            ToastDialogUtil.showToast("修改成功");
        } else {
            ToastDialogUtil.showToastWithCode("修改失败", code);
        }

        // Leaves the editor on failure as well; the room keeps what the server holds.
        owner.fragment.popBackOrFinish();
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // The raw data is cast to Map first; non-Map data would throw ClassCastException.
        this.handleResult(code, message, (Map) data);
    }
}
