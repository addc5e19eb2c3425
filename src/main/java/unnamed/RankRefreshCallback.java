/*
 * Pull-to-refresh handler for ZhuboRankFragment. With a positive position it shows the anchor view
 * and requests the page for that position with "hour168", leaving RankListCallback to fill the
 * list; otherwise it shows the no-anchor view and makes no request.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.ZhuboRankFragment;

public class RankRefreshCallback implements RefreshListener6 {

    final ZhuboRankFragment fragment;

    public RankRefreshCallback(ZhuboRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Position 0 or below takes the else branch and sends no request.
        if (ZhuboRankFragment.getPosition(fragment) > 0) {
            ZhuboRankFragment.getHasAnchorView(fragment).setVisibility(View.VISIBLE);
            ZhuboRankFragment.getNoAnchorView(fragment).setVisibility(View.GONE);
            ServiceLocator2.get(FeedApi.class).fetchFeedPage(
                    ZhuboRankFragment.getPosition(fragment),
                    "hour168",
                    new RankListCallback(this, ZhuboRankFragment.class));
        } else {
            ZhuboRankFragment.getHasAnchorView(fragment).setVisibility(View.GONE);
            ZhuboRankFragment.getNoAnchorView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
