/*
 * When a banner item is tapped, logs analytics event 151 with the banner's name as url and its
 * desc as ID. It then opens the name as a URL from the fragment's activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.Map;

public class RoomBannerItemClickListener implements BannerClickListener2 {
    final RoomMainFragment fragment;

    public RoomBannerItemClickListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onItemClick(RoomBanner roomBanner, int i, View view) {
        Map<String, String> hashMap = new HashMap<>();
        // An empty name leaves out the url key, but ID is always put, even when desc is null.
        if (!TextUtils.isEmpty(roomBanner.getName())) {
            hashMap.put("url", roomBanner.getName());
        }
        hashMap.put("ID", roomBanner.getDesc());
        Analytics.logEvent(CocoCoreApplication.getAppContext(), "151", hashMap);
        UriRouter.openUrl(this.fragment.getActivity(), roomBanner.getName());
    }
}
