/*
 * Reads the FROM extra before the base onCreate runs, narrows the root activity to
 * BaseKickActivity and builds its delegate through the kick helper. getKickRoot calls
 * BaseActivity.getRootActivity directly, which returns this, because getRootActivity here is
 * overridden to call getKickRoot.
 */
package com.valnetec.common.base;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityDifferenceModule;
import unnamed.BaseActivityDelegate;
import unnamed.DifferenceHandler;

public class BaseKickActivity extends BaseActivity {

	protected static final String FROM = "FROM";
	private String from;
	@Override
	public BaseActivity getRootActivity() {
		return getKickRoot();
	}
	public BaseKickActivity getKickRoot() {
		return (BaseKickActivity) super.getRootActivity();
	}

	@Override
	protected BaseActivityDelegate createDelegate() {
		return DifferenceHandler.getHandler(ActivityDifferenceModule.class).createKickHelper(getKickRoot());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extra is read before super.onCreate, so it is set before the delegate's onCreate
		// runs.
		Intent intent = getIntent();
		if (intent != null) {
			from = intent.getStringExtra(FROM);
		}
		super.onCreate(savedInstanceState);
	}
}
