/*
 * Runs once the ignore-all dialog is confirmed: clearCart is called on the CartApi service with
 * 104, then the adapter's requests are cleared so the list empties at once.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInvitedListFragment;

class FamilyInvitedListIgnoreConfirmListener implements View.OnClickListener {

	final FamilyInvitedListIgnoreAllListener ignoreAllListener;

	FamilyInvitedListIgnoreConfirmListener(FamilyInvitedListIgnoreAllListener ignoreAllListener) {
		this.ignoreAllListener = ignoreAllListener;
	}

	@Override
	public void onClick(View view) {
		ServiceLocator2.getService(CartApi.class).clearCart(104);
		// The fragment is reached through the ignore-all listener's field.
		FamilyInvitedListFragment.getAdapter(ignoreAllListener.fragment).clearRequests();
	}

}
