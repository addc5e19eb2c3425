/*
 * Hosts two fragments: AddFriendFragment in fl_add_friend, which receives the launch type, and a
 * share-to-external fragment in fl_container labelled with the app name. Callers use start for the
 * default type 0 or startWithType to pass a type.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.add.AddFriendFragment;
import com.valnetec.coco.share.ShareToExternalFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class AddFriendActivity extends BaseFinishActivity {

	public static final String TAG = AddFriendActivity.class.getSimpleName();
	/**
	 * One key for both the intent extra and the fragment argument, so the type passes through
	 * under the same name.
	 */
	public static String EXTRA_TYPE = "type";

	public static void start(Context c) {
		c.startActivity(new Intent(c, AddFriendActivity.class));
	}
	
	public static void startWithType(Context c, int type){
		Intent intent = new Intent(c, AddFriendActivity.class);
		intent.putExtra(AddFriendActivity.EXTRA_TYPE, type);
		c.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist when the base
		// class's onCreate runs.
		setContentView(R.layout.activity_add_friend);
		super.onCreate(savedInstanceState);
		// This fragment is replaced on every create, recreation included; the share fragment below
		// is added only on first create and is otherwise restored by the fragment manager.
		Fragment fragment = new AddFriendFragment();
		Bundle args = new Bundle();
		// A missing extra defaults to type 0.
		args.putInt(EXTRA_TYPE, getIntent().getIntExtra(EXTRA_TYPE, 0));
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_add_friend, fragment).commit();

		if (savedInstanceState == null) {
			ShareToExternalFragment fragment2 = ShareToExternalFragment.newInstance(
					getString(R.string.app_huanxin_name), null,
					"FROM_CONTACT_QUERY", -1);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, fragment2).commit();
		}
	}

	public void optionClick(View v) {
		// Closes the screen whichever view was clicked.
		finish();
	}
}
