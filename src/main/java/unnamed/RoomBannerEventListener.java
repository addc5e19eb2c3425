/*
 * Logs each banner update event and passes the list in its BannerListResult to the room fragment's
 * banner display.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;

public class RoomBannerEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomBannerEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // The payload is cast without a check, so this event type must carry a BannerListResult.
        handleBannerUpdate(type, (BannerListResult) data);
    }

    public void handleBannerUpdate(String type, BannerListResult bannerListResult) {
        Logger2.info(RoomMainFragment.getLogTag(this.fragment), "UI上收到VTBanner更新信息");
        RoomMainFragment.callShowBanner(this.fragment, bannerListResult.data);
    }
}
