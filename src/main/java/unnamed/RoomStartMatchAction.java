/*
 * Load-more handler that requests the next rooms for the fragment's current tab, passing the saved
 * data map and the fragment's config callback in every branch.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomStartMatchAction implements LoadMoreCallback5 {
    final RoomMainFragment fragment;

    public RoomStartMatchAction(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Tabs map to room types: "bull" to 1, "wolf" to 2, "radio" to 0, each with 10 as the
        // second argument; any other tab, null included, loads through loadRooms with the
        // component JSON instead.
        if ("bull".equals(RoomMainFragment.getCurrentTab(fragment))) {
            ServiceLocator2.get(MainApi.class).loadRoomsByType(1, 10, RoomMainFragment.getDataMap(fragment), RoomMainFragment.getConfigCallback(fragment));
            return;
        }
        if ("wolf".equals(RoomMainFragment.getCurrentTab(fragment))) {
            ServiceLocator2.get(MainApi.class).loadRoomsByType(2, 10, RoomMainFragment.getDataMap(fragment), RoomMainFragment.getConfigCallback(fragment));
            return;
        }
        if ("radio".equals(RoomMainFragment.getCurrentTab(fragment))) {
            ServiceLocator2.get(MainApi.class).loadRoomsByType(0, 10, RoomMainFragment.getDataMap(fragment), RoomMainFragment.getConfigCallback(fragment));
            return;
        } else {
            ServiceLocator2.get(MainApi.class).loadRooms(ComponentConfig.getComponentJson(), RoomMainFragment.getDataMap(fragment), RoomMainFragment.getConfigCallback(fragment));
        }
    }
}
