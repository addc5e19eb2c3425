/*
 * Join handler for the room-invite dialog: it joins the invited room by its id and password flag
 * through RoomJoinHelper2, using the delegate's activity.
 */
package unnamed;

import android.view.View;

class TeamInviteJoinClickListener implements View.OnClickListener {
	   final TeamInviteTipPresenter teamInviteTipPresenter;
	   final VoiceRoomInfo info;
	   TeamInviteJoinClickListener(TeamInviteTipPresenter teamInviteTipPresenter,VoiceRoomInfo info) {
		   this.teamInviteTipPresenter = teamInviteTipPresenter;
		   this.info = info;
	   }
@Override
public void onClick(View v) {
	RoomJoinHelper2.joinRoomDefault(teamInviteTipPresenter.presenter.getActivity(), info
            .getRid(),info. getHasPwd());
}
}
