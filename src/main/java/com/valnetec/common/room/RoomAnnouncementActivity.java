/*
 * Hosts RoomAnnouncementFragment, launched directly, or through DLProxyActivity with plugin
 * package and class extras when the caller is that proxy. The fragment is added on a back-stack
 * entry, and onBackPressed finishes the activity outright through installSlider. Back therefore
 * never pops that entry to leave the container empty.
 */
package com.valnetec.common.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.MainApi;
import unnamed.ServiceLocator;
import unnamed.VoiceRoomInfo;

public class RoomAnnouncementActivity extends BaseFinishActivity{
	private VoiceRoomInfo announcement;

	public static void start(Context context) {
		if(context instanceof DLProxyActivity){
			Intent intent = new Intent(context,DLProxyActivity.class);
			intent.putExtra("extra.package",((DLProxyActivity)context).getPluginPackageName());
			intent.putExtra("extra.class",RoomAnnouncementActivity.class.getName());
			context.startActivity(intent);
			return;
		}
		Intent it = new Intent(context, RoomAnnouncementActivity.class);
		context.startActivity(it);
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_room_admin_list);

		// Added only on first creation or in plugin mode, since after a recreation the fragment
		// manager restores it.
		if(savedInstanceState == null || isPluginMode()) {
			RoomAnnouncementFragment fragment = RoomAnnouncementFragment.newInstance();
			getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
		}
		announcement = ServiceLocator.getService(MainApi.class).getSettings();

	}

	@Override
	public void onBackPressed(){
		installSlider();
	}

	protected void installSlider() {

		this.finish();

	}

}
