/*
 * Event callback that hands the data list of each banner-list event to the hot-room fragment's
 * banner setter.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

import java.util.List;

/**
 * Updates the banner data when the VTBanner list changes.
 */
public class BannerUpdateListener implements EventCallback {

    final HotRoomFragment fragment;

    public BannerUpdateListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // Casts the payload without a check; anything but a BannerListEvent throws
        // ClassCastException.
        onBannerUpdated(type, (BannerListEvent) data);
    }

    public void onBannerUpdated(String type, BannerListEvent event) {
        LogUtil.info("HotRoomFragment", "UI上收到VTBanner更新信息");
        HotRoomFragment.setBannerDataFor(fragment, event.data);
    }
}
