/*
 * Carries one skill use between two players: who cast it on whom, the skill's id and levels,
 * display names and head image URLs, and the honor, charm and gold changes for each side. It
 * implements Parcelable so it can be passed through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR and
 * SkillPostCreator, reads them back in that same order. msgTime is not written, so a copy rebuilt
 * from a Parcel has it null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillPost implements Parcelable {
    private String rid; //对局id
    private int attacker; //攻击者uid
    private int targetUid; //被攻击者uid
    private int skillId; //技能id
    private int performance; //表演动画
    /**
     * Not written to or read from the Parcel; after unparceling it is always null, so anything
     * relying on it must set it again.
     */
    private String msgTime;

    private String attackerName;
    private String attackerHeadUrl;
    private String targetName;
    private String targetHeadUrl;
    private int skillLevel;
    private int skillSubLevel;

    private int attackerHonorChange;
    private int attackerCharmChange;
    private int targetHonorChange;
    private int targetCharmChange;

    private int attackerGoldChange;
    private int targetGoldChange;

    /**
     * Used to build an instance field by field with the setters; all ints start at 0 and all
     * strings at null.
     */
    public SkillPost() {}

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes: rid, then four ints, four strings, the
     * two levels, four honor and charm changes and two gold changes. Reading one item out of order
     * misreads every later field.
     */
    protected SkillPost(Parcel in) {
        rid = in.readString();
        attacker = in.readInt();
        targetUid = in.readInt();
        skillId = in.readInt();
        performance = in.readInt();
        attackerName = in.readString();
        attackerHeadUrl = in.readString();
        targetName = in.readString();
        targetHeadUrl = in.readString();
        skillLevel = in.readInt();
        skillSubLevel = in.readInt();

        attackerHonorChange = in.readInt();
        attackerCharmChange = in.readInt();
        targetHonorChange = in.readInt();
        targetCharmChange = in.readInt();

        attackerGoldChange = in.readInt();
        targetGoldChange = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence, including a new field, needs the same change at the same
        // position in the Parcel constructor, or the reader gets values in the wrong fields.
        dest.writeString(rid);
        dest.writeInt(attacker);
        dest.writeInt(targetUid);
        dest.writeInt(skillId);
        dest.writeInt(performance);
        dest.writeString(attackerName);
        dest.writeString(attackerHeadUrl);
        dest.writeString(targetName);
        dest.writeString(targetHeadUrl);
        dest.writeInt(skillLevel);
        dest.writeInt(skillSubLevel);

        dest.writeInt(attackerHonorChange);
        dest.writeInt(attackerCharmChange);
        dest.writeInt(targetHonorChange);
        dest.writeInt(targetCharmChange);

        // The gold changes are written last, so they are also read last in the constructor.
        dest.writeInt(attackerGoldChange);
        dest.writeInt(targetGoldChange);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; it delegates to
     * SkillPostCreator, which calls the protected constructor.
     */
    public static final Creator<SkillPost> CREATOR = new SkillPostCreator();

    public int getAttacker() {
        return attacker;
    }

    public void setAttacker(int attacker) {
        this.attacker = attacker;
    }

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

    public int getPerformance() {
        return performance;
    }

    public void setPerformance(int performance) {
        this.performance = performance;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    public int getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public int getSkillSubLevel() {
        return skillSubLevel;
    }

    public void setSkillSubLevel(int skillSubLevel) {
        this.skillSubLevel = skillSubLevel;
    }

    public int getAttackerHonorChange() {
        return attackerHonorChange;
    }

    /**
     * msgTime is set only through this setter; the Parcel constructor never fills it.
     */
    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setAttackerHonorChange(int attackerHonorChange) {
        this.attackerHonorChange = attackerHonorChange;
    }

    public int getAttackerCharmChange() {
        return attackerCharmChange;
    }

    public void setAttackerCharmChange(int attackerCharmChange) {
        this.attackerCharmChange = attackerCharmChange;
    }

    public int getTargetHonorChange() {
        return targetHonorChange;
    }

    public void setTargetHonorChange(int targetHonorChange) {
        this.targetHonorChange = targetHonorChange;
    }

    public int getTargetCharmChange() {
        return targetCharmChange;
    }

    public void setTargetCharmChange(int targetCharmChange) {
        this.targetCharmChange = targetCharmChange;
    }

    public int getAttackerGoldChange() {
        return attackerGoldChange;
    }

    public void setAttackerGoldChange( int v) {attackerGoldChange = v;}

    public int getTargetGoldChange() {
        return targetGoldChange;
    }

    public void setTargetGoldChange(int v) {targetGoldChange = v;}


    /**
     * Includes msgTime, which does not survive parceling, so logs of a parceled copy show it as
     * null.
     */
    @Override
    public String toString() {
        return "SkillPost{" +
                "rid='" + rid + '\'' +
                ", attacker=" + attacker +
                ", targetUid=" + targetUid +
                ", skillId=" + skillId +
                ", performance=" + performance +
                ", msgTime='" + msgTime + '\'' +
                ", attackerName='" + attackerName + '\'' +
                ", attackerHeadUrl='" + attackerHeadUrl + '\'' +
                ", targetName='" + targetName + '\'' +
                ", targetHeadUrl='" + targetHeadUrl + '\'' +
                ", skillLevel=" + skillLevel +
                ", skillSubLevel=" + skillSubLevel +
                ", attackerHonorChange=" + attackerHonorChange +
                ", attackerCharmChange=" + attackerCharmChange +
                ", targetHonorChange=" + targetHonorChange +
                ", targetCharmChange=" + targetCharmChange +
                ", attackerGoldChange=" + attackerGoldChange +
                ", targetGoldChange=" + targetGoldChange +
                '}';
    }
}
