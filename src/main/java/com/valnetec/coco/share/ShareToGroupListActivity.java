/*
 * Opens the group picker for a shared payload. start packs type, forwardtype, data and description
 * into the intent and starts this activity for result with request code 102. onCreate copies the
 * same four values into the arguments of a new Share2GroupListFragment. The context given to start
 * must be a BaseActivity, because it is cast before startActivityForResult.
 */
package com.valnetec.coco.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;

public class ShareToGroupListActivity extends BaseFinishActivity {

	public static void start(Context context, int type, String data, String description, int forwardtype) {
		Intent intent = new Intent(context, ShareToGroupListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("forwardtype", forwardtype);
		intent.putExtra("data", data);
		intent.putExtra("description", description);
		((BaseActivity) context).startActivityForResult(intent, 102);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_empty_content);

		Intent intent = getIntent();
		// Missing int extras default to 0 and missing strings to null, so the fragment's
		// forwardType is never left at its own -1.
		int type = intent.getIntExtra("type", 0);
		int forwardtype = intent.getIntExtra("forwardtype", 0);
		String data = intent.getStringExtra("data");
		String description = intent.getStringExtra("description");
		// Adding the fragment only on first creation avoids a duplicate picker after recreation,
		// since the restored fragment is reused.
		if (savedInstanceState == null) {
			Fragment fragment = new Share2GroupListFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putInt("forwardtype", forwardtype);
			bundle.putString("data", data);
			bundle.putString("description", description);
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_content, fragment).commit();
		}
	}

}
