/*
 * Builds spinner drop-down rows that read the card screen's typeSpinner each time a row is bound.
 * The current selection is drawn white on the accent colour and every other row black on white.
 */
package com.zenvono.pay.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The phone card type spinner; the selected type is highlighted in the drop-down.
 */
class CardTypeAdapter extends ArrayAdapter<String> {

	final AFPayByPhoneCard card;

	CardTypeAdapter(AFPayByPhoneCard card, Context context, int resource, String[] names) {
		super(context, resource, names);
		this.card = card;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. The text and both colours are set again below, so
		// a row that was once highlighted does not keep that look.
		TextView textView = (TextView) (convertView != null ? convertView
				: card.inflateLayout("anfan_pay_spinner_drop_view"));
		textView.setText(getItem(position));
		boolean selected = card.typeSpinner.getSelectedItemPosition() == position;
		textView.setTextColor(selected ? Color.WHITE : Color.BLACK);
		textView.setBackgroundColor(selected ? Color.parseColor("#39C5A9") : Color.WHITE);
		return textView;
	}
}
