/*
 * Click listener bound to one RoomInfo. It joins that room through RoomJoinHelper2, passing the
 * room's name and the activity's host Activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.SdkMainActivity;

public class ItemOpenClickListener implements View.OnClickListener {

	final SdkMainActivity activity;

	final RoomInfo item;

	public ItemOpenClickListener(final SdkMainActivity activity, final RoomInfo item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		RoomJoinHelper2.joinRoom(activity.getActivity(), item.getName());
	}

}
