/*
 * Confirm action of the sub-leader dialog in the expandable list. It requests role 3 for the
 * member and passes along the row's group and child positions kept by the parent listener.
 */
package unnamed;

import android.view.View;

class ExpandableSubLeaderConfirmListener implements View.OnClickListener {
	final ExpandableSubLeaderListener parent;

	ExpandableSubLeaderConfirmListener(ExpandableSubLeaderListener parentListener) {
		super();
		this.parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.setMemberRole(parent.adapter.familyId, parent.member,
				3, parent.parentId,
				parent.childId);
	}
}
