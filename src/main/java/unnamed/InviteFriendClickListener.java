/*
 * Menu item handler that closes the room menu and reads the current room settings from MainApi. It
 * then passes those settings, with the popup activity's fragment manager, to the navigator
 * module's shareVoiceRoom.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class InviteFriendClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public InviteFriendClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        VoiceRoomInfo mSettings = ServiceLocator2.getService(MainApi.class).getSettings();
        DifferenceHandler.getHandler(NavigatorModule.class).shareVoiceRoom(popup.getActivity().getSupportFragmentManager(), mSettings);
    }
}
