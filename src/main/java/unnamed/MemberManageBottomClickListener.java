/*
 * Kicks the member on the sheet's seat through the voice room service; the result goes to the
 * fragment's callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.MemberManageFragment;

/**
 * Kicks the member on the managed seat out of the room.
 */
public class MemberManageBottomClickListener implements View.OnClickListener {
    final MemberManageFragment fragment;

    public MemberManageBottomClickListener(MemberManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomService service = ServiceLocator2.get(VoiceRoomService.class);
        RoomMemberInfo seat = service.getSeatMember(MemberManageFragment.getPosition(fragment));
        // The sheet closes on every tap, even when nothing is kicked.
        fragment.dismiss();
        // An empty seat (uid 0 or below) or missing room info means no kick request is sent.
        if (seat != null && seat.uid > 0 && service.getRoomInfo() != null) {
            service.kickUser(service.getRoomInfo().getRid(), seat.uid, fragment.callback);
        }
    }
}
