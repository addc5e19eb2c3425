package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.RoomAnnouncementActivity;
import com.valnetec.coco.voice.ui.VoiceTeamRoomMenuPopup;

import java.util.Set;

/**
 * The notice row of the first-generation room menu. The room owner and the room's admins open
 * the announcement screen; anyone else is told they lack the right.
 */
public class RoomNoticeClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;
    final VoiceRoomInfo info;
    final Set<Integer> adminUids;

    public RoomNoticeClickListener(VoiceTeamRoomMenuPopup popup, VoiceRoomInfo info, Set<Integer> adminUids) {
        this.popup = popup;
        this.info = info;
        this.adminUids = adminUids;
    }

    @Override
    public void onClick(View v) {
        popup.hidePopup();
        int uid = VoiceTeamRoomMenuPopup.getHostUid(popup);
        boolean owner = info != null && info.getUid() == uid;
        boolean admin = adminUids != null && adminUids.contains(uid);
        if (owner || admin) {
            RoomAnnouncementActivity.launch(VoiceTeamRoomMenuPopup.getHostActivity(popup));
        } else {
            ToastUtil.show("只有房主和管理员可以修改公告");
        }
    }
}
