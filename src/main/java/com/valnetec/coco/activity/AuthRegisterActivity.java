/*
 * Entry screen for registering after third-party authorization: start packs the auth type and
 * token into the intent, and onCreate hands them to RegisterStep3Fragment marked as coming from
 * auth registration.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.register.RegisterStep3Fragment;
import com.valnetec.common.base.BaseActivity;

import unnamed.ToastDialogUtil;

/**
 * 第三方授权注册的入口activity
 * 
 */

public class AuthRegisterActivity extends BaseActivity {

	public static void start(Context c, int authType, String authToken) {
		Intent i = new Intent(c, AuthRegisterActivity.class);
		i.putExtra("AUTH_TYPE", authType);
		i.putExtra("AUTH_TOKEN", authToken);
		c.startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clears any loading indicator still showing when this screen opens.
		ToastDialogUtil.dismissLoading();
		setContentView(R.layout.activity_container);
		// Only on first creation; after recreation the fragment manager restores the existing
		// fragment with its arguments.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			// Without an intent the fragment gets type 0 and a null token.
			int authType = 0;
			String authToken = null;
			if (intent != null) {
				authType = intent.getIntExtra("AUTH_TYPE", 0);
				authToken = intent.getStringExtra("AUTH_TOKEN");
			}
			RegisterStep3Fragment fragment = RegisterStep3Fragment.newInstance(
					"FROM_AUTH_REGISTER", authType, authToken);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, fragment).commit();
		}
	}
}
