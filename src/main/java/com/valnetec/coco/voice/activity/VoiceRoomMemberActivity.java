/*
 * Opens the room member fragment in one of three modes, chosen by which launch method set its
 * extra: a seat index, an add-manager flag or a vest type string. onCreate reads all three, with
 * defaults for the two that were not set, and hands them to the fragment together.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

public class VoiceRoomMemberActivity extends BaseFinishActivity {

	public static void launchWithSeat(Context context, int seat) {
		Intent intent = new Intent(context, VoiceRoomMemberActivity.class);
		intent.putExtra("seat", seat);
		context.startActivity(intent);
	}

	public static void launchWithManagerFlag(Context context, boolean isAddManager) {
		Intent intent = new Intent(context, VoiceRoomMemberActivity.class);
		intent.putExtra("isAddManager", isAddManager);
		context.startActivity(intent);
	}

	public static void launchWithVestType(Context context, String title) {
		Intent intent = new Intent(context, VoiceRoomMemberActivity.class);
		// The title argument is stored under the "vestType" key.
		intent.putExtra("vestType", title);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_member);

		// Unset extras give defaults: seat -1, isAddManager false and vestType null. For example,
		// launchWithManagerFlag(ctx, true) yields -1, true and null.
		int seat = getIntent().getIntExtra("seat", -1);
		boolean isAddManager = getIntent().getBooleanExtra("isAddManager", false);
		String vestType = getIntent().getStringExtra("vestType");
		if (savedInstanceState == null) {
			VoiceRoomMemberFragment fragment = VoiceRoomMemberFragment.newInstance(seat, isAddManager, vestType);
			// Unlike the other screens here, the fragment is not added to the back stack, so there
			// is no entry for a back press to pop.
			getSupportFragmentManager().beginTransaction().replace(R.id.holder, fragment).commit();
		}
		setShowVoiceTeamBar(false);
	}
}
