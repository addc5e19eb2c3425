/*
 * A plain mutable record of one battle, carried as the data of a BattleEvent: who attacked whom,
 * with which skill at which level, what came of it and when. It holds no logic: every field starts
 * at 0 or null until its setter is called, and nothing checks the values it is given.
 */
package unnamed;

/**
 * One battle (a skill used on a user): attacker, target, the skill and its result, and when it happened.
 */
public class BattleInfo {
    /**
     * The attacker as an int, with the name and head url shown for them.
     */
    private int attacker;
    private String attackerName;
    private String attackerHeadUrl;
    /**
     * The same three values for the user the skill was used on.
     */
    private int targetUid;
    private String targetName;
    private String targetHeadUrl;
    /**
     * Which skill was used, at which level and sub level.
     */
    private int skillId;
    private int skillLevel;
    private int subLevel;
    private int performance;
    /**
     * Kept as sent: nothing here limits its sign or its range.
     */
    private int targetGoldChange;
    /**
     * A string kept as sent; nothing here parses it.
     */
    private String msgTime;

    public int getAttacker() {
        return attacker;
    }

    public void setAttacker(int attacker) {
        this.attacker = attacker;
    }

    public String getAttackerName() {
        return attackerName;
    }

    public void setAttackerName(String attackerName) {
        this.attackerName = attackerName;
    }

    public String getAttackerHeadUrl() {
        return attackerHeadUrl;
    }

    public void setAttackerHeadUrl(String attackerHeadUrl) {
        this.attackerHeadUrl = attackerHeadUrl;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetHeadUrl() {
        return targetHeadUrl;
    }

    public void setTargetHeadUrl(String targetHeadUrl) {
        this.targetHeadUrl = targetHeadUrl;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    public int getPerformance() {
        return performance;
    }

    public void setPerformance(int performance) {
        this.performance = performance;
    }

    public int getTargetGoldChange() {
        return targetGoldChange;
    }

    public void setTargetGoldChange(int targetGoldChange) {
        this.targetGoldChange = targetGoldChange;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
