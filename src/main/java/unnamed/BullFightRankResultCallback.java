/*
 * Receives a rank query result, casts the untyped payload to RankData, and passes the code,
 * message and data unchanged to the bull fight rank fragment's onRankDataLoaded.
 */
package unnamed;

import com.valnetec.common.rank.BullFightRankFragment;

public class BullFightRankResultCallback extends ResultCallback3 {
    final BullFightRankFragment fragment;

    public BullFightRankResultCallback(BullFightRankFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        deliverResult(code, msg, (RankData) data);
    }

    public void deliverResult(int code, String msg, RankData result) {
        fragment.onRankDataLoaded(code, msg, result);
    }
}
