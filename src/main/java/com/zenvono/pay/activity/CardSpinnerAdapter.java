/*
 * Supplies the drop-down rows for the card spinner held by the payment activity. It inflates a
 * text row layout by name and highlights the row that matches the spinner's current selection.
 */
package com.zenvono.pay.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CardSpinnerAdapter  extends ArrayAdapter{

	final AFPayByGameCard card;
	
	CardSpinnerAdapter( AFPayByGameCard c, Context context, int textViewResourceId, CharSequence[] st){
		super(context,textViewResourceId,st);
		this.card = c;
	}
	
	@Override
	public View getDropDownView(int position,
			View convertView, ViewGroup parent) {

		// A recycled row is reused when one is given. The inflated layout's root must be a
		// TextView, because it is cast directly below.
		View view = convertView;
		if (view == null) {
			view = card.inflateLayout("anfan_pay_spinner_drop_view");
		}

		TextView textView = (TextView) view;
		textView.setText((CharSequence) getItem(position));

		if (card.spinner.getSelectedItemPosition() == position) {
			textView.setTextColor(Color.parseColor("#ffffff"));
			textView.setBackgroundColor(Color.parseColor("#39C5A9"));
		} 

		return view;
	}
	
}
