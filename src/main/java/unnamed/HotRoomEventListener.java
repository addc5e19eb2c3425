package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Something on the home page changed (MainEventNames.TYPE_EVENT_WILDCARD): the hot tab loads its
 * banners, top rooms and room groups again.
 */
public class HotRoomEventListener implements EventListener {
    final HotRoomFragment fragment;

    public HotRoomEventListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() != null) {
            HotRoomFragment.loadDataFor(fragment);
            HotRoomFragment.refreshRoomListFor(fragment);
        }
    }
}
