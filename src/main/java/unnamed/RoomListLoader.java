/*
 * Load-more handler that requests 10 more rooms, sending the svrdata map stored on the fragment by
 * the previous reply.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

/**
 * 房间列表加载器
 */

public class RoomListLoader implements LoadMoreCallback5 {
    final RadioWolfMainFragment fragment;

    public RoomListLoader(RadioWolfMainFragment fragment) {
        this.fragment = fragment;

    }

    public void onLoadMore()
    {
        ServiceLocator2.get(RoomManager.class).fetchItemsByMap(10, RadioWolfMainFragment.getDataMap(fragment), new RoomListCallback4(this, this));
    }
}
