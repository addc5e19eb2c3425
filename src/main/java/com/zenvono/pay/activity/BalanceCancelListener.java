package com.zenvono.pay.activity;

import android.content.DialogInterface;

/**
 * Declining to pay with F-money closes the dialog and leaves the order unpaid.
 */
class BalanceCancelListener implements DialogInterface.OnClickListener {

	final AFPayType payType;

	BalanceCancelListener(AFPayType payType) {
		this.payType = payType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		payType.payButton.setClickable(true);
	}
}
