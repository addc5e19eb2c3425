/*
 * Handles taps on the radio tab's banners: a banner with a link is logged as analytics event "151"
 * with its url and ID, then its url goes to UriRouter with the fragment's activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A tapped banner of the radio tab opens its link (a coco:// screen or a web page).
 */
public class RadioBannerClickListener implements BannerClickListener2 {
    final RadioMainFragment fragment;

    public RadioBannerClickListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RoomBanner banner, int position, View view) {
        // A null banner or an empty url does nothing: no event is logged and nothing opens.
        if (banner == null || TextUtils.isEmpty(banner.getUrl())) {
            return;
        }
        Map<String, String> stats = new HashMap<String, String>();
        stats.put("url", banner.getUrl());
        stats.put("ID", banner.getId());
        // The event is sent before routing, so it is recorded even when opening the link fails.
        Analytics.onEventWithParams(CocoCoreApplication.getAppContext(), "151", stats);
        UriRouter.openUrl(fragment.getActivity(), banner.getUrl());
    }
}
