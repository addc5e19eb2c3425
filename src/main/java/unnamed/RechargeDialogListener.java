/*
 * Recharge button of the low-diamond dialog: opens the recharge page with an empty source, from
 * the money-type dialog's activity reached through owner.owner.gold.
 */
package unnamed;

import android.view.View;

class RechargeDialogListener implements View.OnClickListener {
	final SendDrawingResultCallback owner;

	RechargeDialogListener(final SendDrawingResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(
				owner.owner.gold.getActivity(), "");
	}
}
