/*
 * Opens a fragment that lists identities of one type, with a title, both passed in through the
 * launching intent's extras. launch writes the keys "list_type" and "title", and onCreate reads
 * the same keys back, so the two sides must stay in step. It reuses the room announcement layout
 * for its holder container.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.voice.fragment.VRIdentityListFragment;

public class VRIdentityListActivity extends BaseFinishActivity {

	// ----------------------------public static method-----------------------------------

	public static void launch(Context context, String type, String title) {
		Intent intent = new Intent(context, VRIdentityListActivity.class);
		intent.putExtra("list_type", type);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	// -----------------------------Activity的生命周期函数-----------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_announcement);

		setShowVoiceTeamBar(false);

		// Either value is null when the activity is started without these extras, for example by
		// something other than launch.
		String listType = getIntent().getStringExtra("list_type");
		String title = getIntent().getStringExtra("title");

		if (savedInstanceState == null) {
			VRIdentityListFragment fragment = VRIdentityListFragment.newInstance(listType, title);
			getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.holder, fragment).commit();
		}
	}

	// ----------------------------Activity继承的函数------------------------------------

	@Override
	public void onBackPressed() {
		// Finishes directly rather than popping the back stack entry that holds the list fragment.
		finish();
	}

}
