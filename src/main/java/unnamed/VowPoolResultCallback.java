/*
 * Wraps a wishing pool list in a RankData and passes it, with the original code and message, to
 * the fragment's onRankDataLoaded, even when the code reports failure.
 */
package unnamed;

import com.valnetec.common.rank.VowPoolRankFragment;

import java.util.ArrayList;

public class VowPoolResultCallback extends ResultCallback3 {
    final VowPoolRankFragment fragment;

    public VowPoolResultCallback(final VowPoolRankFragment fragment, final Object cookie) {
        super(cookie);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        this.handleItems(code, msg, (ArrayList<WolfExtraInfo>) object);
    }

    public void handleItems(final int code, final String msg, final ArrayList<WolfExtraInfo> items) {
        // The list is wrapped with 0 as the first constructor argument; the subtitle is taken from
        // the first item's title only when the list is non-null and non-empty.
        final RankData wishingPoolData = new RankData(0, items);
        if (items != null && items.size() > 0) {
            wishingPoolData.subtitle = items.get(0).getTitle();
        }
        this.fragment.onRankDataLoaded(code, msg, wishingPoolData);
    }
}
