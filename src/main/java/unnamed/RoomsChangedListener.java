/*
 * Event subscriber that passes the banner list carried by each event to the main fragment's banner
 * display, ignoring the event name.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.List;

/**
 *显示推荐房间
 */
public class RoomsChangedListener implements EventSubscriber {
    final RadioWolfMainFragment fragment;

    public RoomsChangedListener(RadioWolfMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        onRoomsChanged(eventName, (BannerListEvent) eventData);
    }

    public void onRoomsChanged(String eventName, BannerListEvent event)
    {
        // event.list is cast unchecked to a RoomBanner list.
        RadioWolfMainFragment.showBanners(fragment, (List<RoomBanner>) event.list);
    }
}
