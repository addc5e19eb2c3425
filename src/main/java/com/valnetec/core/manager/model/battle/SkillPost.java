/*
 * Carries one skill use from one user against another. It holds both uids, the skill id, level,
 * sub-level and power, each side's name and head image, and the honor and charm change for each
 * side. Instances are filled through setters, or rebuilt from a parcel by the public Parcel
 * constructor, which reads back exactly what writeToParcel writes. Those two methods walk the same
 * fields in the same order and must be changed together. msgTime lives only in memory: it is not
 * parcelled and not printed by toString.
 */
package com.valnetec.core.manager.model.battle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SkillPostCreator;

/**
 * 收技能帖子
 */
public class SkillPost implements Parcelable {
    public static final Creator<SkillPost> CREATOR = new SkillPostCreator();
    private String rid;
    private int attacker;//攻击方uid
    private int targetUid;//防守方uid
    private int skillId;//技能id
    private int performance;//技能威力,如果value增加涨经验，减扣经验

    private String attackerName;//攻击方昵称
    private String attackerHeadUrl;//攻击方头像

    private String targetName;//防守方昵称
    private String targetHeadUrl;//防守方头像

    private int skillLevel;//技能等级
    private int skillSubLevel;//技能二级等级

    private int attackerHonorChange;//主动方荣誉变化
    private int attackerCharmChange;//主动方魅力变化

    private int targetHonorChange;//目标方荣誉变化
    private int targetCharmChange;//目标方魅力变化

    /**
     * msgTime is absent from writeToParcel, the Parcel constructor and toString, so it stays null
     * on a copy rebuilt from a parcel until setMsgTime is called.
     */
    private String msgTime;

    public SkillPost() {
    }

    /**
     * Parcel values carry no names, so the reads must match writeToParcel one for one. The order
     * is rid, the two uids, skill id, power, the four name and image strings, the two levels, and
     * then the four changes. Reading skillSubLevel before skillLevel would silently swap them, and
     * one missing read shifts every later field.
     */
    public SkillPost(Parcel source) {
        rid = source.readString();
        attacker = source.readInt();
        targetUid = source.readInt();
        skillId = source.readInt();
        performance = source.readInt();

        attackerName = source.readString();
        attackerHeadUrl = source.readString();
        targetName = source.readString();
        targetHeadUrl = source.readString();

        skillLevel = source.readInt();
        skillSubLevel = source.readInt();

        attackerHonorChange = source.readInt();//主动方荣誉变化
        attackerCharmChange = source.readInt();//主动方魅力变化

        targetHonorChange = source.readInt();//目标方荣誉变化
        targetCharmChange = source.readInt();//目标方魅力变化
    }

    /**
     * No file descriptors are written, so there are no special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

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

    @Override
    public String toString() {
        // Lists every field except msgTime. String fields are quoted and appear as null when never
        // set.
        return "SkillPost{" +
                "rid='" + rid + '\'' +
                ", attacker=" + attacker +
                ", targetUid=" + targetUid +
                ", skillId=" + skillId +
                ", performance=" + performance +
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
                '}';
    }

}
