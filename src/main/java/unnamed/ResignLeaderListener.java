/*
 * Row click handler for leader_resign mode in the flat list. It asks in a dialog whether to hand
 * the leader position to this member, and ResignConfirmListener sends the request on confirm.
 */
package unnamed;

import android.view.View;

class ResignLeaderListener implements View.OnClickListener {
	final FamilyMemberAdapter adapter;
	final GuildMember member;

	ResignLeaderListener(FamilyMemberAdapter adapter, GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showActionDialog(adapter.context, "提示", "确定要把族长之位让给"
				+ member.getNickName(), new ResignConfirmListener(this));
	}
}
