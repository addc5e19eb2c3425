/*
 * Confirm action of the sub-leader dialog in the flat list. It requests role 3 for the parent
 * listener's member.
 */
package unnamed;

import android.view.View;

class SubLeaderConfirmListener implements View.OnClickListener {
	final SubLeaderListener parent;

	SubLeaderConfirmListener(SubLeaderListener parentListener) {
		super();
		this.parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.setMemberRole(parent.adapter.familyId, parent.member,
				3);
	}
}
