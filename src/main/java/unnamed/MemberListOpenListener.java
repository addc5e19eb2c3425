/*
 * On click, opens VoiceRoomMemberActivity from the fragment's host activity, passing -1 as the
 * second argument of start.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;

public class MemberListOpenListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public MemberListOpenListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VoiceRoomMemberActivity.start(this.fragment.getActivity(), -1);
    }
}
