/*
 * Confirm action of the leader-handover dialog in the expandable list. It sends the adapter's
 * family id and the chosen member's uid through ItemApi.rateItem, and
 * ExpandableResignResultCallback toasts the outcome.
 */
package unnamed;

import android.view.View;

class ExpandableResignConfirmListener implements View.OnClickListener {
	final ExpandableResignListener parent;

	ExpandableResignConfirmListener(ExpandableResignListener parentListener) {
		super();
		parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		ServiceLocator.get(ItemApi.class).rateItem(parent.adapter.familyId,
				parent.member.getMemberUid(), new ExpandableResignResultCallback(this, this));
	}

}
