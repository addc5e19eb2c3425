/*
 * Click handler that starts VoiceRoomMemberActivity from the head fragment's activity, passing -1
 * as the second argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomGameHeadFragment;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;

public class RoomMemberOpenClickListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public RoomMemberOpenClickListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        VoiceRoomMemberActivity.start(fragment.getActivity(), -1);
    }
}
