/*
 * After the user-info request returns, sets the hot game list status to 5 on every outcome. On
 * success it reads links and profiles from MainApi, stores the links as KTV rooms, renders them,
 * and gives the profiles to the room adapter.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

import java.util.Map;

public class UserInfoCallback2 extends ResultCallback3 {

	final SdkMainActivity activity;

	public UserInfoCallback2(final SdkMainActivity activity, final Object cancellable) {
		super(cancellable);
		this.activity = activity;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onUserInfoResult(errorCode, errorDesc, (Map)result);
	}

	public void onUserInfoResult(final int errorCode, final String errorDesc, final Map result) {
		// The status is set before the error check, so a failed request also ends with status 5.
		SdkMainActivity.getHotGameList(activity).setStatus(5);
		if (errorCode == 0) {
			// The Map payload is not read here; the data shown is whatever MainApi holds at this
			// moment.
			SdkMainActivity.setKtvRooms(activity, ServiceLocator.get(MainApi.class).getLinks());
			// Rendering follows the setter, so it draws the links just stored.
			SdkMainActivity.renderKtvRoomsStatic(activity);
			SdkMainActivity.getRoomAdapter(activity).setRooms(ServiceLocator.get(MainApi.class).getProfiles());
		}
	}

}
