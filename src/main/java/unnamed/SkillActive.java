/*
 * Carries a skill activation: target uid, skill id, optional diamond, gold and skill item id, and
 * an rid, with toString printing all six.
 */
package unnamed;

public class SkillActive {

    /**
     * targetUid and skillId have no explicit default and read 0 until set.
     */
    private int targetUid;
    private int skillId;
    /**
     * diamond, gold and skillItemId start at -1 rather than 0, so any of them whose setter is
     * never called reads back as -1.
     */
    private int diamond = -1;
    private int gold = -1;
    private int skillItemId = -1;
    private String rid;

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getSkillItemId() {
        return skillItemId;
    }

    public void setSkillItemId(int skillItemId) {
        this.skillItemId = skillItemId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public String toString() {
        return "SkillActive{" +
                "targetUid=" + targetUid +
                ", skillId=" + skillId +
                ", diamond=" + diamond +
                ", gold=" + gold +
                ", skillItemId=" + skillItemId +
                ", rid=" + rid +
                '}';
    }
}
