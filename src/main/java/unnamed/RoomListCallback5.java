/*
 * Result callback that casts the payload to a RoomBanner list and hands it to
 * SdkMainActivity.updateBanner, the same method BannerUpdateListener2 feeds.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

import java.util.List;

public class RoomListCallback5 extends ResultCallback3 {

	final SdkMainActivity activity;

	public RoomListCallback5(final SdkMainActivity activity, final Object cancellable) {
		super(cancellable);
		this.activity = activity;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onListLoaded(errorCode, errorDesc, (List<RoomBanner>)result);
	}

	public void onListLoaded(final int errorCode, final String errorDesc, final List<RoomBanner> result) {
		// The error code is not consulted, so updateBanner receives the result whatever the code.
		SdkMainActivity.updateBanner(activity, result);
	}

}
