package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.SdkMainActivity;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner click handler. It records analytics event "151" with the banner's name as url (only when
 * non-empty) and its description as ID, then asks NavigatorModule to handle that name.
 */
public class ItemClickListener2 implements BannerClickListener2 {

	final SdkMainActivity activity;

	public ItemClickListener2(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(RoomBanner item, int position, View view) {
		final Map<String, String> kv = new HashMap<String, String>();
		if (!TextUtils.isEmpty(item.getName())) {
			kv.put("url", item.getName());
		}
		kv.put("ID", item.getDesc());
		Analytics.trackEvent(CocoCoreApplication.getAppContext(), "151", kv);
		// Navigation goes through the NavigatorModule handler with the banner's name as the
		// target, whether or not the name was empty.
		DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(activity.getActivity(),
				item.getName());
	}

}
