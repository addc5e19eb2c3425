package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ZhuboRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh of the first-generation anchor rank: fetches the "zhubo_rank" board, fills the
 * podium with the first three and the list with the rest, and shows the empty view when there is
 * nobody on it.
 */
public class ZhuboRankRefreshListener implements OnRefreshListener {
    final ZhuboRankFragment fragment;

    public ZhuboRankRefreshListener(ZhuboRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(FeedApi.class).fetchFeed("zhubo_rank", new ResultCallback3<List<RankUser>>(fragment) {
            @Override
            public void onResult(int code, String msg, List<RankUser> list) {
                ZhuboRankFragment.getListView(fragment).finishRefresh(code == 0 ? 5 : 6);
                if (code != 0 || fragment.getActivity() == null) {
                    return;
                }
                List<RankUser> rest = list == null ? new ArrayList<RankUser>() : new ArrayList<RankUser>(list);
                ZhuboRankFragment.refreshTopUserId(fragment, rest);
                boolean empty = rest.isEmpty();
                ZhuboRankFragment.getEmptyView(fragment).setVisibility(empty ? View.VISIBLE : View.GONE);
                ZhuboRankFragment.getTopView(fragment).setVisibility(empty ? View.GONE : View.VISIBLE);
                // showTopThree takes the podium's three off the front of the list.
                ZhuboRankFragment.updateTopThree(fragment, rest);
                ZhuboRankFragment.getAdapter(fragment).setItems(rest);
                ZhuboRankFragment.getAdapter(fragment).notifyDataSetChanged();
            }
        });
    }
}
