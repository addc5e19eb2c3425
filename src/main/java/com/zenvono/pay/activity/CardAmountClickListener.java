package com.zenvono.pay.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a face value marks it and sets the value sent with the card.
 */
class CardAmountClickListener implements AdapterView.OnItemClickListener {

	final AFPayByPhoneCard card;

	CardAmountClickListener(AFPayByPhoneCard card) {
		this.card = card;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		card.amountIndex = position;
		card.parValue = card.amounts[position];
		for (int i = 0; i < parent.getChildCount(); i++) {
			card.findViewByName(parent.getChildAt(i), "anfan_recharge_item_iv").setSelected(i == position);
		}
	}
}
