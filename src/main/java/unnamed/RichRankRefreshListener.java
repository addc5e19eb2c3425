package unnamed;

import android.view.View;

import com.valnetec.coco.rank.fragment.RichRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh of the coco wealth board: asks for the global board ("board.global_wealth_board")
 * and shows it: the first three in the header, the rest in the list; the empty view when no one
 * is on it. A failure ends the refresh as failed (6).
 */
public class RichRankRefreshListener implements RefreshListener6 {
    /** The board's period asked for (the week's). */
    public static final String BOARD_TYPE = "week";
    final RichRankFragment fragment;

    public RichRankRefreshListener(RichRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(FeedApi.class).fetchFeedSource(BOARD_TYPE, new Callback(fragment));
    }

    /** Shows a board page on the coco wealth board. */
    public static class Callback extends ResultCallback3<RankData> {
        final RichRankFragment fragment;

        public Callback(RichRankFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResult(int code, String msg, RankData data) {
            if (code != 0 || data == null) {
                RichRankFragment.getListView(fragment).setRefreshState(6);
                return;
            }
            List<RankUser> users = data.users == null ? new ArrayList<RankUser>() : new ArrayList<RankUser>((List<RankUser>) data.users);
            View empty = RichRankFragment.getEmptyView(fragment);
            if (empty != null) empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            // showRanks takes the first three out of the list for the header
            RichRankFragment.showRanks(fragment, users);
            RichRankFragment.getAdapter(fragment).setItems(users);
            RichRankFragment.getListView(fragment).setRefreshState(5);
        }
    }
}
