package unnamed;

import com.valnetec.coco.voice.fragment.RoomRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh of the first-generation room rank: fetches the "hour168" board, fills the
 * podium with the first three and the list with the rest.
 */
public class RoomRankRefreshListener implements OnRefreshListener {
    final RoomRankFragment fragment;

    public RoomRankRefreshListener(RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(FeedApi.class).fetchFeed("hour168", new ResultCallback3<List<RankUser>>(fragment) {
            @Override
            public void onResult(int code, String msg, List<RankUser> list) {
                RoomRankFragment.getRankListView(fragment).finishRefresh(code == 0 ? 5 : 6);
                if (code != 0 || fragment.getActivity() == null) {
                    return;
                }
                List<RankUser> rest = list == null ? new ArrayList<RankUser>() : new ArrayList<RankUser>(list);
                // showRankList takes the podium's three off the front of the list.
                RoomRankFragment.showRankListOf(fragment, rest);
                RoomRankFragment.getRankAdapter(fragment).setItems(rest);
                RoomRankFragment.getRankAdapter(fragment).notifyDataSetChanged();
            }
        });
    }
}
