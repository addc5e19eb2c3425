/*
 * Row click handler for remove mode in the expandable member list. It shows a confirmation dialog
 * naming the member, and the dialog's confirm action holds this listener to reach the adapter and
 * the member.
 */
package unnamed;

import android.view.View;

class ExpandableRemoveListener implements View.OnClickListener {

	final FamilyMemberExpandableAdapter adapter;
	final GuildMember member;

	ExpandableRemoveListener(FamilyMemberExpandableAdapter adapter,
			GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showActionDialog(adapter.context, "提示", "确定将"
				+ member.getNickName() + "移出本家族",
				new ExpandableRemoveConfirmListener(this));

	}
}
