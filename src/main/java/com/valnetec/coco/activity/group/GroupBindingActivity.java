/*
 * Opens the binding flow for the group whose id comes in the "id" extra, defaulting to 0. It looks
 * the group up through GroupManager and places one fragment in fl_content. That fragment is
 * ModifyGroupTeamRelevanceFragment when getBar() is positive and GroupBindingTWizFragment
 * otherwise. The back key pops the fragment back stack and finishes the activity once one entry or
 * fewer remains.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.GroupBindingTWizFragment;
import com.valnetec.coco.fragment.group.ModifyGroupTeamRelevanceFragment;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.ServiceLocator;

public class GroupBindingActivity extends BaseFinishActivity {
	public static void start(Context c, int id) {
		Intent intent = new Intent(c, GroupBindingActivity.class);
		intent.putExtra("id", id);
		c.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		int groupId = getIntent().getIntExtra("id", 0);
		GroupInfo group = ServiceLocator.getService(GroupManager.class).getGroup(groupId);
		// The fragment is only added on first creation, because on recreation the fragment manager
		// restores it. When the group cannot be found, no fragment is added at all.
		if (savedInstanceState == null && group != null) {
			Bundle args = new Bundle();
			args.putInt("id", groupId);
			Fragment fragment;
			if (group.getBar() > 0) {
				fragment = new ModifyGroupTeamRelevanceFragment();
			} else {
				fragment = new GroupBindingTWizFragment();
			}
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean hanlded = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With zero or one back-stack entry, popping would leave nothing useful, so the
			// activity finishes instead.
			if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
				finish();
			} else {
				getSupportFragmentManager().popBackStack();
			}
			hanlded = true;
		} else {
			hanlded = super.onKeyDown(keyCode, event);
		}
		return hanlded;
	}

}
