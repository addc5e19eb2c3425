/*
 * Opens a screen that hosts DeleteImageFragment for one photo: start packs the photo id and image
 * URL into the intent, and onCreate copies both into the fragment's arguments under the same keys
 * "id" and "url".
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.DeleteImageFragment;
import com.valnetec.common.base.BaseFinishActivity;

//相册删除
public class DeletePhotoActivity extends BaseFinishActivity {

	private String id;
	private String imageUrl;

	public static void start(Context c, String id, String imageUrl) {
		Intent starter = new Intent(c, DeletePhotoActivity.class);
		starter.putExtra("id", id);
		starter.putExtra("url", imageUrl);
		c.startActivity(starter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_delete_image);
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		imageUrl = getIntent().getStringExtra("url");
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the existing one with its arguments, so no second fragment is created.
		if (savedInstanceState == null) {
			Fragment fragment = new DeleteImageFragment();
			Bundle b = new Bundle();
			b.putString("id", id);
			b.putString("url", imageUrl);
			fragment.setArguments(b);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		}
	}
}
