package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a boss fight (the rank list, value): the caller's own rank and damage, how many
 * attacked and how often, and what the caller gained and spent.
 */
public class BossFightInfo extends IndexedValue<ArrayList<BossConditionRankInfo>> {
    public int myRank;
    public int myHurt;
    public int attackerCount;
    public int attackCount;
    public List<RewardItem> gainItems;
    public List<RewardItem> consumeItems;

    public BossFightInfo(int index, ArrayList<BossConditionRankInfo> rankList) {
        super(index, rankList);
    }
}
