/*
 * Receives a rank query result, casts the untyped payload to RankData, and passes the code,
 * message and data unchanged to the charm rank fragment's onRankDataLoaded.
 */
package unnamed;

import com.valnetec.common.rank.CharmRankFragment;

public class CharmRankResultCallback extends ResultCallback3 {
    final CharmRankFragment fragment;

    public CharmRankResultCallback(CharmRankFragment fragment, Object owner) {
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
