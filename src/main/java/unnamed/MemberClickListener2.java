/*
 * Opens a profile for a tapped member row. It shows the user's own account page when the member's
 * uid equals the current user's id, and otherwise the contact detail page for that uid.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;

class MemberClickListener2 implements View.OnClickListener {

	final FamilyMemberAdapter adapter;
	final GuildMember member;

	MemberClickListener2(FamilyMemberAdapter adapter, GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		if (ServiceLocator.get(UserManager.class).getCurrentUser().getUserId() == member
				.getMemberUid()) {
			MyAccountDetailActivity.launch(adapter.context);
		} else
			ContactDetailActivity.launch(adapter.context,
					member.getMemberUid());
	}
}
