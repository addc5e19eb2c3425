/*
 * Cancel handler for the room-invite dialog that only shows a toast pointing the user to friend
 * messages to find the invitation.
 */
package unnamed;

import android.view.View;

class TeamInviteHintClickListener implements View.OnClickListener {
	   final TeamInviteTipPresenter teamInviteTipPresenter;
	   TeamInviteHintClickListener(TeamInviteTipPresenter teamInviteTipPresenter) {
		   this.teamInviteTipPresenter = teamInviteTipPresenter;
	   }
@Override
public void onClick(View v) {
	ToastDialogUtil.showToast("你可在好友消息中查看对应邀请信息");
}
}
