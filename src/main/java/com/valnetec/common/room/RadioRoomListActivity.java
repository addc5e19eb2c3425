/*
 * Hosts the radio room list fragment. start either opens this activity directly or, when the
 * caller is a DLProxyActivity, relaunches the proxy with the plugin package and this class name as
 * extras.
 */
package com.valnetec.common.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.PlatformUtils;

public class RadioRoomListActivity extends BaseFinishActivity {

	public static void start(Context context) {
		if(context  instanceof DLProxyActivity){
			Intent intent = new Intent(context,DLProxyActivity.class);
			intent.putExtra("extra.package",((DLProxyActivity)context).getPluginPackageName());
			intent.putExtra("extra.class",RadioRoomListActivity.class.getName());
			context.startActivity(intent);
		}else {
			Intent it = new Intent(context, RadioRoomListActivity.class);
			context.startActivity(it);
		}
	}

	@Override
	public boolean isSliderEnabled() {
		// On the SDK platform the slide gesture is turned off; otherwise the base setting applies.
		if(PlatformUtils.isSdkPlatform()){
			return  false;
		}
		return super.isSliderEnabled();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entertainment_room_list);
		// After a recreation with saved state, the fragment manager restores the previous
		// fragment. A new one is therefore added only on first creation, or always in plugin mode.
		if(savedInstanceState == null || isPluginMode()) {
			RadioRoomListFragment fragment = RadioRoomListFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
		}
	}
	

	
}
