/*
 * On pull-to-refresh, asks FeedApi for tags under the fixed key "hour168", passing the fragment as
 * owner; IntimacyRankDataCallback then ends the refresh.
 */
package unnamed;

import com.valnetec.common.rank.IntimacyRankFragment;

public class IntimacyRankRefresher implements RefreshListener6 {
    final IntimacyRankFragment fragment;

    public IntimacyRankRefresher(IntimacyRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.getService(FeedApi.class).fetchFeedTags("hour168", new IntimacyRankDataCallback(this, fragment));
    }
}
