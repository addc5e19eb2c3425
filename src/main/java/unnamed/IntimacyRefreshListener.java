package unnamed;

import android.view.View;

import com.valnetec.coco.rank.fragment.IntimacyRankFragment;

import java.util.List;

/**
 * Pull-to-refresh of the coco intimacy board: asks for the week's board ("hour168") and fills the
 * list; the empty view shows when the board has no rows.
 */
public class IntimacyRefreshListener implements RefreshListener6 {
    final IntimacyRankFragment fragment;

    public IntimacyRefreshListener(IntimacyRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.getService(FeedApi.class).fetchFeedTags("hour168", new Callback(fragment));
    }

    /** The board's rows (RankUser) for the coco intimacy list. */
    public static class Callback extends ResultCallback3<List<RankUser>> {
        final IntimacyRankFragment fragment;

        public Callback(IntimacyRankFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public void onResult(int code, String msg, List<RankUser> users) {
            IntimacyRankFragment.getListView(fragment).setRefreshState(code == 0 ? 5 : 6);
            if (code != 0) return;
            IntimacyRankFragment.getAdapter(fragment).setItems(users);
            View empty = IntimacyRankFragment.getEmptyView(fragment);
            if (empty != null) {
                empty.setVisibility(users == null || users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
