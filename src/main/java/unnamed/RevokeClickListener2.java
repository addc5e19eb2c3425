/*
 * Click handler of a checked row's action view. It requests role 99 for the member straight away,
 * and RevokeResultCallback drops the row when that succeeds.
 */
package unnamed;

import android.view.View;

class RevokeClickListener2 implements View.OnClickListener {

	final FamilyMemberAdapter adapter;
	final GuildMember member;

	RevokeClickListener2(FamilyMemberAdapter adapter, GuildMember member) {
		super();
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		adapter.setMemberRole(adapter.familyId, member, 99);
	}
}
