package unnamed;

import java.util.ArrayList;

/**
 * The live damage ranking of a boss fight (value, best first), with how many players attacked and
 * how many attacks there were.
 */
public class BossDamageInfo extends IndexedValue<ArrayList<BossConditionRankInfo>> {
    public int attackerCount;
    public int attackCount;

    public BossDamageInfo(int index, ArrayList<BossConditionRankInfo> rankList) {
        super(index, rankList);
    }
}
