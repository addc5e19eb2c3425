/*
 * Event listener that, on a banner event, logs it and passes the event's data list to
 * SdkMainActivity.updateBanner. The event name is passed along but not consulted.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

import java.util.List;

public class BannerUpdateListener2 implements EventListener {

	final SdkMainActivity activity;

	public BannerUpdateListener2(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		// The payload must be a BannerListResult; a null item would throw at item.data.
		this.handleBannerUpdate(event, (BannerListResult)item);
	}

	public void handleBannerUpdate(final String event, final BannerListResult item) {
		Logger2.info("HotRoomFragment", "UI上收到VTBanner更新信息");
		SdkMainActivity.updateBanner(activity, item.data);
	}

}
