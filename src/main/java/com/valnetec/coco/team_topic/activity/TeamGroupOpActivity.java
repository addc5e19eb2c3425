/*
 * Hosts a TeamGroupOpFragment for one team and gives the screen its title and back button. The
 * team_id extra, or -1 when it is missing, is copied into the fragment's arguments under the same
 * key.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.TeamGroupOpFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BackClickListener;

public class TeamGroupOpActivity extends BaseFinishActivity {
	public static final String TAG = TeamGroupOpActivity.class
			.getSimpleName();

	private int teamId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_team_group_op);
		super.onCreate(savedInstanceState);
		// Read after super.onCreate but before the arguments are built, since they need it.
		setTeamId(getIntent().getIntExtra("team_id", -1));
		TeamGroupOpFragment fragment = new TeamGroupOpFragment();
		Bundle args = new Bundle();
		args.putInt("team_id", teamId);
		fragment.setArguments(args);
		// Runs on every onCreate, so a recreated activity gets a new fragment that replaces any
		// restored one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
		initTitleBar();
	}

	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title);
		titleBar.setMiddleTitle(R.string.team_group);
		titleBar.setLeftImageClickListener(new BackClickListener(this));
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
