/*
 * Converts the raw member list from a rank request into rank users and wraps them in RankData. It
 * hands that data, with the reply code and message, to the fragment for display.
 */
package unnamed;

import com.valnetec.common.me.medal.MedalScoreRankFragment;

import java.util.ArrayList;
import java.util.List;

public class MedalScoreRankCallback extends ResultCallback3 {
    final MedalScoreRankFragment fragment;

    public MedalScoreRankCallback(MedalScoreRankFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        handleRankResult(code, msg, (ArrayList<MedalRankRaw>)data);
    }

    public void handleRankResult(int code, String msg, ArrayList<MedalRankRaw> members) {
        List<RankUser> list = MemberInfoParser.fromMembers(members);
        RankData rankData = new RankData(0, list);
        // The caller's own rank is read from the first entry; a null or empty list leaves
        // RankData's default.
        if (list != null && !list.isEmpty())
            rankData.myRank = list.get(0).getMyRank();
        MedalScoreRankFragment.refreshRank(this.fragment, code, msg, rankData);
    }
}
