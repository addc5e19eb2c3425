/*
 * Shows the result of a finished recharge. start packs total diamonds, diamonds bought, fee and a
 * promotion url into intent extras; onCreate copies them under the same keys into arguments for
 * RechargeSuccessFragment, which renders them. Missing int extras read as 0 and a missing url
 * reads as null.
 */
package com.valnetec.coco.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.payment.fragment.RechargeSuccessFragment;
import com.valnetec.common.base.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {
	public static void start(Context context, int totalDiamond, int diamond, int fee, String url) {
		Intent intent = new Intent(context, RechargeSuccessActivity.class);
		intent.putExtra("totaldiamond", totalDiamond);
		intent.putExtra("diamond", diamond);
		intent.putExtra("fee", fee);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_success);

		Intent intent = getIntent();
		int totalDiamond = intent.getIntExtra("totaldiamond", 0);
		int diamond = intent.getIntExtra("diamond", 0);
		int fee = intent.getIntExtra("fee", 0);
		String url = intent.getStringExtra("url");

		// The fragment is built only on a first start; after recreation the restored fragment
		// keeps its own arguments, so the extras read above are not used again.
		if (savedInstanceState == null) {
			Fragment fragment = new RechargeSuccessFragment();
			Bundle args = new Bundle();
			args.putInt("totaldiamond", totalDiamond);
			args.putInt("diamond", diamond);
			args.putInt("fee", fee);
			args.putString("url", url);
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.recharge_record, fragment).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is consumed: it calls MainActivity.setRedDot with 3 and
		// returns true, which skips the default handling that would finish this activity. The back
		// key's other actions and all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MainActivity.setRedDot(this, 3);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
