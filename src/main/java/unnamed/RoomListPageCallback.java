package unnamed;

import java.util.Map;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * The hot tab's first page of rooms came: banners, top rooms and groups show, and the pull ends as
 * done or failed.
 */
public class RoomListPageCallback extends ResultCallback3<Map> {
    final HotRoomFragment fragment;

    public RoomListPageCallback(HotRoomFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (code == 0) {
            HotRoomFragment.loadDataFor(fragment);
            HotRoomFragment.refreshRoomListFor(fragment);
            HotRoomFragment.getListView(fragment).finishLoadMore(5);
        } else {
            HotRoomFragment.getListView(fragment).finishLoadMore(6);
        }
    }
}
