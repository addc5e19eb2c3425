package com.zenvono.pay.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a card type sets the type code sent with the card.
 */
class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {

	final AFPayByPhoneCard card;

	CardTypeSelectListener(AFPayByPhoneCard card) {
		this.card = card;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		card.cardIndex = position;
		card.cardType = card.cardTypeCodes[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
