/*
 * Builds the user centre only for a signed-in user, one whose ucid is non-empty. Otherwise it
 * finishes at once and gives BaseActivity no page. Each row opens another screen, and the two
 * record rows share AFPayRecord, told apart by the value of the "tile" extra. The balance line is
 * set in onResume, so coming back from a recharge shows the current F-money.
 */
package com.zenvono.pay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;

/**
 * The user centre opened from the float ball or the game: account name and F-money, with the way
 * to account security, F-money recharge, the pay and recharge records and sharing. A signed-out
 * user is asked to sign in first.
 */
public class AFWelfare extends BaseActivity {

	View safeRow, rechargeRow, payRecordRow, buyRecordRow, shareRow;
	TextView fmoneyView;

	@Override
	public String getTitleText() {
		return "用户中心";
	}

	@Override
	public View createView() {
		UserInfo user = ZenvoNoPaySDK.getUserInfo();
		// Returning null makes BaseActivity skip setContentView, initViews and requestRecords.
		if (user == null || TextUtils.isEmpty(user.getUcid())) {
			showToast("请先登录");
			finish();
			return null;
		}
		View view = inflateLayout("anfan_account_center");
		((TextView) findViewByName(view, "tv_uid")).setText("账号:" + user.getUid());
		fmoneyView = (TextView) findViewByName(view, "tv_fmoney");
		safeRow = findViewByName(view, "rl_safe");
		rechargeRow = findViewByName(view, "rl_recharge");
		payRecordRow = findViewByName(view, "rl_pay_record");
		buyRecordRow = findViewByName(view, "rl_buy_record");
		shareRow = findViewByName(view, "rl_share");
		safeRow.setOnClickListener(this);
		rechargeRow.setOnClickListener(this);
		payRecordRow.setOnClickListener(this);
		buyRecordRow.setOnClickListener(this);
		shareRow.setOnClickListener(this);
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Null when createView returned early for a signed-out user; in that case there is no
		// balance view to update.
		if (fmoneyView != null) {
			fmoneyView.setText("F币余额:" + ZenvoNoPaySDK.getUserInfo().getFmoney());
		}
	}

	@Override
	protected void onViewClick(View v) {
		if (v == safeRow) {
			startActivity(new Intent(this, AFManager.class));
		} else if (v == rechargeRow) {
			startActivity(new Intent(this, AFPayFmoney.class));
		} else if (v == payRecordRow) {
			// The extra key is "tile" as written, and each record row passes a different title
			// under it.
			startActivity(new Intent(this, AFPayRecord.class).putExtra("tile", "消费记录"));
		} else if (v == buyRecordRow) {
			startActivity(new Intent(this, AFPayRecord.class).putExtra("tile", "充值记录"));
		} else if (v == shareRow) {
			startActivity(new Intent(this, AFShare.class));
		}
	}
}
