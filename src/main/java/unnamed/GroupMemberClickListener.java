/*
 * Row click handler that opens the member card screen with the member's group uid and member uid,
 * using the search activity held by the adapter as context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemCardActivity;

class GroupMemberClickListener implements View.OnClickListener {
	final GroupMemberAdapter2 adapter;
	final GroupMember member;

	GroupMemberClickListener(GroupMemberAdapter2 adapter, GroupMember member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		GroupMemCardActivity.start(adapter.activity, member.getGroup_uid(), member.getMem_uid());
	}

}
