/*
 * Hosts RechargeRecordFragment in the recharge_record container. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the earlier one and adding
 * it again would stack a duplicate.
 */
package com.valnetec.coco.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.payment.fragment.RechargeRecordFragment;
import com.valnetec.common.base.BaseActivity;

public class RechargeRecordActivity extends BaseActivity {
	public static void start(Context context) {
		Intent intent = new Intent(context, RechargeRecordActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record);
		if (savedInstanceState == null) {
			RechargeRecordFragment fragment = RechargeRecordFragment.newInstance();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.recharge_record, fragment).commit();
		}
	}
}
