/*
 * Grid adapter that shows one cell per face value in the phone-card activity's amounts array, each
 * labelled with the value followed by 元. Cells are inflated through the activity, or reused when
 * convertView is supplied. getItem and getItemId both return the position.
 */
package com.zenvono.pay.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CardAmountAdapter extends BaseAdapter {
	final AFPayByPhoneCard activity;

	public CardAmountAdapter(AFPayByPhoneCard activity) {
		this.activity = activity;
	}
	
	

	@Override
	public int getCount() {
		return this.activity.amounts.length;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View v= convertView;
		if (v == null) {
			v = this.activity.inflateLayout("anfan_pay_game_card_item");
		} 
		TextView tv = (TextView) this.activity.findViewByName(v, "anfan_recharge_item_tv");
		ImageView iv = (ImageView) this.activity.findViewByName(v,"anfan_recharge_item_iv");
		// Only position 0 is marked selected here, which matches the default parValue set in
		// createView.
		if (pos == 0)
			iv.setSelected(true);
		tv.setText(this.activity.amounts[pos]+"元");
		return v;
	}
}
