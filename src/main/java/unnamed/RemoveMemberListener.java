/*
 * Row click handler for remove mode in the flat member list. It shows a confirmation dialog naming
 * the member, and RemoveConfirmListener removes the member on confirm.
 */
package unnamed;

import android.view.View;

class RemoveMemberListener implements View.OnClickListener {

	final FamilyMemberAdapter adapter;
	final GuildMember member;

	RemoveMemberListener(FamilyMemberAdapter adapter, GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showActionDialog(adapter.context, "提示", "确定将"
				+ member.getNickName() + "移出本家族",
				new RemoveConfirmListener(this));

	}
}
