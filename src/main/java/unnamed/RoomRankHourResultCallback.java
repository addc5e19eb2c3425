/*
 * Applies a fetched room ranking list to RoomRankFragment, reaching the fragment through the
 * RoomRankRefreshCallback that created this callback.
 */
package unnamed;

import com.valnetec.common.rank.RoomRankFragment;

import java.util.List;

class RoomRankHourResultCallback extends ResultCallback3 {
    final RoomRankRefreshCallback owner;

    RoomRankHourResultCallback(final RoomRankRefreshCallback callback, final Object cookie) {
        super(cookie);
        this.owner = callback;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        this.applyRankList(code, msg, (List<RankUser>) object);
    }

    public void applyRankList(final int code, final String msg, final List<RankUser> list) {
        // On code 0 the list fills both the top-three display and the adapter; on any other code
        // both keep their old content.
        if (code == 0) {
            RoomRankFragment.showTopThreeFor(this.owner.fragment, list);
            RoomRankFragment.getAdapter(this.owner.fragment).setItems(list);
        }
        // setRefreshState(5) runs for every code, failures included.
        RoomRankFragment.getListView(this.owner.fragment).setRefreshState(5);
    }
}
