/*
 * Row click handler for sub_leader mode in the flat list. It proposes the member as sub-leader in
 * a dialog, and SubLeaderConfirmListener sends the request on confirm.
 */
package unnamed;

import android.view.View;

class SubLeaderListener implements View.OnClickListener {
	final FamilyMemberAdapter adapter;
	final GuildMember member;

	SubLeaderListener(FamilyMemberAdapter adapter, GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showActionDialog(adapter.context, "提示", "任命"
				+ member.getNickName() + "为副族长",
				new SubLeaderConfirmListener(this));
	}
}
