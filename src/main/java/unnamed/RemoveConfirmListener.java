/*
 * Confirm action of the remove dialog in the flat list. It asks the adapter to remove the parent
 * listener's member from the adapter's family.
 */
package unnamed;

import android.view.View;

class RemoveConfirmListener implements View.OnClickListener {
	final RemoveMemberListener parent;

	RemoveConfirmListener(RemoveMemberListener parentListener) {
		super();
		this.parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.removeMember(parent.adapter.familyId,
				parent.member.getMemberUid());
	}
}
