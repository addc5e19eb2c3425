package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.family.FamilyMainFragment;

/**
 * A voice room shown on a clan space (the clan's room) or a family page was tapped: the room is
 * entered.
 */
public class RoomClickListener implements View.OnClickListener {
    final Context context;
    final ClanSpaceActivity activity;
    final FamilyRoomInfo room;

    public RoomClickListener(ClanSpaceActivity activity) {
        this.context = activity;
        this.activity = activity;
        this.room = null;
    }

    public RoomClickListener(FamilyMainFragment fragment, FamilyRoomInfo room) {
        this.context = fragment.getActivity();
        this.activity = null;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        String roomId = room != null ? room.getRoomId()
                : ClanSpaceActivity.getClanInfo(activity).getClanRoomInfo().getRoomId();
        RoomJoinHelper2.joinRoom(context, roomId);
    }
}
