/*
 * On a banner tap, reports an analytics event with the banner's URL and ID, then opens the URL
 * taken from the banner's name field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.HotRoomFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the banner URL and logs click stats.
 */
public class RoomBannerClickListener implements BannerClickListener2 {

    final HotRoomFragment fragment;

    public RoomBannerClickListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RoomBanner banner, int position, View view) {
        Map<String, String> stats = new HashMap<>();
        if (!TextUtils.isEmpty(banner.getName())) {
            // The url entry is left out when the name is empty, while the ID entry is always
            // added, even when it is null.
            stats.put("url", banner.getName());
        }
        stats.put("ID", banner.getDesc());
        Analytics.onEventWithParams(CocoCoreApplication.getAppContext(), "151", stats);
        UriRouter.openUrl(fragment.getActivity(), banner.getName());
    }
}
