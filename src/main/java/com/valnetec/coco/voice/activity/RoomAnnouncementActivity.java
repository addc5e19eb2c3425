/*
 * Hosts the room announcement fragment with the voice team bar hidden, and reads the current room
 * info from the voice room service when created. A back press finishes the activity directly. It
 * does not first pop the back stack entry that holds the fragment.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.voice.fragment.RoomAnnouncementFragment;
import unnamed.VoiceRoomInfo;

import unnamed.ServiceLocator;
import unnamed.VoiceRoomService;

/**
 * <房间公告activity>
 */
public class RoomAnnouncementActivity extends BaseFinishActivity {

	public static void launch(Context context) {
		Intent intent = new Intent(context, RoomAnnouncementActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_announcement);

		setShowVoiceTeamBar(false);
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores it. Adding it again would stack a second copy in the holder.
		if (savedInstanceState == null) {
			RoomAnnouncementFragment fragment = RoomAnnouncementFragment.newInstance();
			getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.holder, fragment).commit();
		}
		roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
	}

	@Override
	public void onBackPressed() {
		showKickDialogIfNeeded();
	}

	/**
	 * A hook that subclasses may override. Here it only finishes, so back never pops the entry
	 * added in onCreate.
	 */
	protected void showKickDialogIfNeeded() {
		finish();
	}

	private VoiceRoomInfo roomInfo;
}
