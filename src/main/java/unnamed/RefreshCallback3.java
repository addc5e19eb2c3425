/*
 * Refresh listener that reloads the room list, calling SdkMainActivity.loadRooms for its activity
 * on each refresh.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class RefreshCallback3 implements RefreshListener6 {

	final SdkMainActivity activity;

	public RefreshCallback3(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		SdkMainActivity.loadRooms(activity);
	}

}
