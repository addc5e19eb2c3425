/*
 * Row click handler for sub_leader mode in the expandable list. It holds the member plus the group
 * and child positions given by getChildView, shows a dialog proposing the member as sub-leader,
 * and on confirm forwards all of them to setMemberRole.
 */
package unnamed;

import android.view.View;

class ExpandableSubLeaderListener implements View.OnClickListener {
	final FamilyMemberExpandableAdapter adapter;
	final int parentId; // 组Id
	final int childId; // 子Id
	final GuildMember member;

	ExpandableSubLeaderListener(FamilyMemberExpandableAdapter adapter,
			GuildMember member, int parentId, int childId) {
		super();
		this.adapter = adapter;
		this.parentId = parentId;
		this.childId = childId;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showActionDialog(adapter.context, "提示", "任命"
				+ member.getNickName() + "为副族长",
				new ExpandableSubLeaderConfirmListener(this));
	}
}
