/*
 * Menu item handler that closes the room menu popup first. It then shows a new anchor echo dialog
 * through the popup activity's support fragment manager, tagged "ModifyAnchorEcho".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifyAnchorEcho;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class AnchorEchoClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public AnchorEchoClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        ModifyAnchorEcho modifyAnchorEcho = new ModifyAnchorEcho();
        modifyAnchorEcho.show(popup.getActivity().getSupportFragmentManager(), "ModifyAnchorEcho");
    }
}
