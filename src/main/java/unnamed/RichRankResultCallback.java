/*
 * Passes a loaded RankData, with its result code and message, straight to the fragment's
 * onRankDataLoaded for every code, so success and failure are both handled there.
 */
package unnamed;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankResultCallback extends ResultCallback3 {
    final RichRankFragment fragment;

    public RichRankResultCallback(final RichRankFragment fragment, final Object cookie) {
        super(cookie);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        // The result object is cast unchecked to RankData before delivery.
        this.deliverResult(code, msg, (RankData) object);
    }

    public void deliverResult(final int resultCode, final String resultMessage, final RankData data) {
        this.fragment.onRankDataLoaded(resultCode, resultMessage, data);
    }
}
