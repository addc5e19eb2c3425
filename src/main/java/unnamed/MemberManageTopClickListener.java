/*
 * Opens the contact detail of whoever sits on the seat the management sheet was opened for,
 * through the navigator handler.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.MemberManageFragment;

/**
 * Opens the profile of the member on the managed seat.
 */
public class MemberManageTopClickListener implements View.OnClickListener {
    final MemberManageFragment fragment;

    public MemberManageTopClickListener(MemberManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RoomMemberInfo seat = ServiceLocator2.get(VoiceRoomService.class).getSeatMember(MemberManageFragment.getPosition(fragment));
        // The sheet closes first; an empty seat, uid 0 or below, opens nothing.
        fragment.dismiss();
        if (seat != null && seat.uid > 0) {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), seat.uid);
        }
    }
}
