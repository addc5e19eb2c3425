/*
 * Mutable record of one attack on a boss, used through Selectable: it reports enabled only when
 * its attack type is 2, and its summary is the effect URL. getDamages never returns null or an
 * empty array, so callers can read index 0 without a check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class BossAttackedInfo implements Selectable {
    private int attackerUid;
    private int attackType;
    private int skillId;
    private String effectUrl;
    private boolean firstHit;
    private long[] damages;
    private ArrayList<RewardItem> rewardList;

    public void setAttackerUid(int attackerUid) {
        this.attackerUid = attackerUid;
    }

    @Override
    public boolean isEnabled() {
        // Only attack type 2 is enabled; every other value, including the default 0, is not.
        return attackType == 2;
    }

    public void setAttackType(int attackType) {
        this.attackType = attackType;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    @Override
    public String getSummary() {
        return effectUrl;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public void setFirstHit(boolean firstHit) {
        this.firstHit = firstHit;
    }

    public long[] getDamages() {
        // A null or empty array is replaced by a fresh {0} array that is not stored, so the field
        // keeps its own value and a later setDamages works as usual.
        if (damages == null || damages.length == 0) {
            return new long[]{0};
        }
        return damages;
    }

    public void setDamages(long[] damages) {
        this.damages = damages;
    }

    public void setRewardList(ArrayList<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public String toString() {
        return "BossAttackedInfo{" +
                "attackerUid=" + attackerUid +
                ", attackType=" + attackType +
                ", skillId=" + skillId +
                ", effectUrl='" + effectUrl + '\'' +
                ", isFirstHit=" + firstHit +
                ", damages=" + Arrays.toString(damages) +
                ", rewardList=" + rewardList +
                '}';
    }
}
