/*
 * Menu item handler for the room announcement: it opens the announcement screen when the user
 * passes the check, otherwise shows a permission-denied message, and closes the menu in both
 * cases.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomAnnouncementActivity;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

import java.util.HashSet;

public class AnnouncementClickListener2 implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;
    final VoiceRoomInfo member;
    final HashSet blockedUids;

    public AnnouncementClickListener2(VoiceTeamRoomMenuPopup popup, VoiceRoomInfo voiceRoomInfo, HashSet hashSet) {
        this.popup = popup;
        member = voiceRoomInfo;
        blockedUids = hashSet;
    }

    @Override
    public void onClick(View v) {
        // Access passes if any one of these holds: the member's uid equals the popup's owner uid,
        // the given set contains the owner uid, or the current user is an admin.
        if (member.getUid() == VoiceTeamRoomMenuPopup.getOwnerUid(popup) || blockedUids.contains(VoiceTeamRoomMenuPopup.getOwnerUid(popup)) || ServiceLocator2.getService(UserManager.class).isAdmin()) {
            RoomAnnouncementActivity.start(popup.getActivity());
        } else if (!VoiceTeamRoomMenuPopup.getRoomActivity(popup).isDestroyed()) {
            VoiceTeamRoomMenuPopup.getRoomActivity(popup).showPermissionDenied();
        }
        popup.dismissMenu();
    }
}
