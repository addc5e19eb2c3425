/*
 * Confirm action of the handover dialog in the flat list. It sends the family id and the member's
 * uid through ItemApi.rateItem, with ResignResultCallback reporting the result.
 */
package unnamed;

import android.view.View;

class ResignConfirmListener implements View.OnClickListener {
	final ResignLeaderListener parent;

	ResignConfirmListener(ResignLeaderListener parentListener) {
		super();
		parent = parentListener;
	}

	@Override
	public void onClick(View v) {
		ServiceLocator.get(ItemApi.class).rateItem(parent.adapter.familyId,
				parent.member.getMemberUid(), new ResignResultCallback(this, this));
	}

}
