/*
 * Menu click handler that only asks the room menu popup to show its exit-room prompt. It does not
 * call dismissMenu itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class MenuStaticActionClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public MenuStaticActionClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        VoiceTeamRoomMenuPopup.triggerShowExitRoom(popup);
    }
}
