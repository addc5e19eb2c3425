package com.zenvono.pay.activity;

import android.widget.Spinner;

import com.zenvono.pay.utils.ResourceUtil;

/**
 * Pays an order with a game point card: the phone card form with the game card types and face
 * values.
 */
public class AFPayByGameCard extends AFPayByPhoneCard {

	Spinner spinner;

	public AFPayByGameCard() {
		cardTypeNames = new String[] { "骏网一卡通", "盛大卡", "征途卡", "网易卡", "完美卡" };
		cardTypeCodes = new int[] { 10, 11, 12, 16, 17 };
		amounts = new String[] { "10", "15", "30", "50", "100" };
	}

	@Override
	public void initSpinner() {
		spinner = typeSpinner;
		spinner.setAdapter(new CardSpinnerAdapter(this, this,
				ResourceUtil.getLayoutId(this, "anfan_pay_spinner_view"), cardTypeNames));
		spinner.setSelection(0, true);
		spinner.setOnItemSelectedListener(new CardTypeSelectListener(this));
	}

	@Override
	public String getTitleText() {
		return "游戏点卡";
	}
}
