/*
 * Menu item handler that closes the room menu, then shows a new room management fragment through
 * the popup activity's support fragment manager, tagged "RoomManageFragment".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.RoomManageFragment;
import com.valnetec.common.room.dialog.VoiceTeamRoomMenuPopup;

public class RoomManageClickListener implements View.OnClickListener {
    final VoiceTeamRoomMenuPopup popup;

    public RoomManageClickListener(VoiceTeamRoomMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissMenu();
        RoomManageFragment roomManageFragment = new RoomManageFragment();
        roomManageFragment.show(popup.getActivity().getSupportFragmentManager(), "RoomManageFragment");
    }
}
