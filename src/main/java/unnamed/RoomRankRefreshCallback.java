/*
 * On pull-to-refresh, asks FeedApi for the "hour168" feed and delivers the result to a
 * RoomRankHourResultCallback, passing the fragment as that callback's cookie.
 */
package unnamed;

import com.valnetec.common.rank.RoomRankFragment;

public class RoomRankRefreshCallback implements RefreshListener6 {
    final RoomRankFragment fragment;

    public RoomRankRefreshCallback(final RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(FeedApi.class).fetchFeed("hour168", new RoomRankHourResultCallback(this,this.fragment));
    }
}
