/*
 * Tapping a search result opens the room by its rid when its kind is 1, and otherwise shows the
 * cannt_create_room_by_am tip; a null entry at that position is ignored.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener2 implements AdapterView.OnItemClickListener {
    final VoiceTeamSearchController controller;

    RoomItemClickListener2(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        // The position indexes the controller's room list directly.
        VoiceRoomInfo roomInfo = controller.roomList.get(position);
        if (roomInfo != null) {
            if (roomInfo.getKind() == 1) {
                FloatViewManager.getInstance().open(roomInfo.getRid());
            } else {
                FloatViewManager.getInstance().showTip(controller.context.getString(R.string.cannt_create_room_by_am));
            }
        }
    }
}
