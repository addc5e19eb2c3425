/*
 * Confirm action of the remove dialog in the expandable list. It asks the adapter to remove the
 * parent listener's member from the adapter's family.
 */
package unnamed;

import android.view.View;

class ExpandableRemoveConfirmListener implements View.OnClickListener {
	final ExpandableRemoveListener parent;

	ExpandableRemoveConfirmListener(ExpandableRemoveListener parentListener) {
		super();
		this.parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		parent.adapter.removeMember(parent.adapter.familyId,
				parent.member.getMemberUid());
	}
}
