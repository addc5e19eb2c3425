/*
 * Holds one user's state for one skill: the current level and sub-level with their name and
 * description, and the count of upgrade items owned. It also holds the next target level and
 * sub-level, the next upgrade's cost in items, diamonds and gold, and the user level that unlocks
 * it. The object travels three ways: through a parcel (writeToParcel and the Parcel constructor),
 * into a database row through toContentValues, and back out of a query through
 * parseCursorToSkillSelf. Each path relies on its own fixed field order, so a new field has to be
 * added to all of them.
 */
package com.valnetec.core.manager.model.battle;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SkillSelfCreator;

/**
 * 自身的技能包含自己的技能等级和游戏数据库中一级技能对应的二级技能
 */
public class SkillSelf implements Parcelable {
    public static final Creator<SkillSelf> CREATOR = new SkillSelfCreator();
    private int id;//技能ID
    private int uid;//用户uid
    private String name;//拥有等级对应的技能名
    private String des;//拥有等级对应的描述
    private int level;//拥有的技能等级 最新的
    private int subLevel;//拥有的二级技能等级
    private int myItemNum;//主线角色拥有技能升级道具"物品"数【一级等级升级对应二级技能道具】
    private int nextLevel;//下一个目标升级技能等级
    private int nextSubLevel;//下一个目标升级二级技能等级
    private int costItemId;//目标升级等级消耗物品ID "物品"
    private int costItemNum;//目标升级等级消耗物品数量 "物品"
    private int costDiamond;//升级消耗钻石数量
    private int costGold;//升级消耗金币数
    private int nextUnlockUserLvl;//解锁所用等级

    public SkillSelf() {
    }

    /**
     * The reads follow writeToParcel's order, not the declaration order. uid comes before id, and
     * costGold comes ahead of the next-level fields. Following the declarations instead would
     * silently swap uid and id, since both are ints.
     */
    public SkillSelf(Parcel source) {
        uid = source.readInt();
        id = source.readInt();
        name = source.readString();
        des = source.readString();
        level = source.readInt();
        subLevel = source.readInt();
        myItemNum = source.readInt();

        costItemId = source.readInt();
        costItemNum = source.readInt();
        costDiamond = source.readInt();

        costGold = source.readInt();
        nextLevel = source.readInt();
        nextSubLevel = source.readInt();
        nextUnlockUserLvl = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(des);
        dest.writeInt(level);
        dest.writeInt(subLevel);
        dest.writeInt(myItemNum);

        dest.writeInt(costItemId);
        dest.writeInt(costItemNum);
        dest.writeInt(costDiamond);

        dest.writeInt(costGold);
        dest.writeInt(nextLevel);
        dest.writeInt(nextSubLevel);
        dest.writeInt(nextUnlockUserLvl);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    /**
     * 拥有道具数量
     *
     * @return myItemNum
     */
    public int getMyItemNum() {
        return myItemNum;
    }

    public void setMyItemNum(int myItemNum) {
        this.myItemNum = myItemNum;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getNextSubLevel() {
        return nextSubLevel;
    }

    public void setNextSubLevel(int nextSubLevel) {
        this.nextSubLevel = nextSubLevel;
    }

    public int getCostItemId() {
        return costItemId;
    }

    public void setCostItemId(int costItemId) {
        this.costItemId = costItemId;
    }

    public int getCostItemNum() {
        return costItemNum;
    }

    public void setCostItemNum(int costItemNum) {
        this.costItemNum = costItemNum;
    }

    public int getCostDiamond() {
        return costDiamond;
    }

    public void setCostDiamond(int costDiamond) {
        this.costDiamond = costDiamond;
    }

    /**
     * 一级技能扣快币
     *
     * @return costGold
     */
    public int getCostGold() {
        return costGold;
    }

    /**
     * 一级技能扣快币
     *
     * @param costGold
     */
    public void setCostGold(int costGold) {
        this.costGold = costGold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getNextUnlockUserLvl() {
        return nextUnlockUserLvl;
    }

    public void setNextUnlockUserLvl(int nextUnlockUserLvl) {
        this.nextUnlockUserLvl = nextUnlockUserLvl;
    }

    @Override
    public String toString() {
        return "SkillSelf{" +
                "uid=" + uid +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", level=" + level +
                ", subLevel=" + subLevel +
                ", myItemNum=" + myItemNum +
                ", costItemId=" + costItemId +
                ", costItemNum=" + costItemNum +
                ", costDiamond=" + costDiamond +
                ", costGold=" + costGold +
                ", nextLevel=" + nextLevel +
                ", nextSubLevel=" + nextSubLevel +
                ", nextUnlockUserLvl=" + nextUnlockUserLvl +
                '}';
    }

    /**
     * Keys are the column names. They are listed in the order of the indices
     * parseCursorToSkillSelf reads, skillid at 0 through uid at 13. A query that selects the
     * columns in this order can therefore be parsed back.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("skillid", id);

        values.put("skillname", name);
        values.put("skilldes", des);
        values.put("skilllevel", level);
        values.put("skillsublevel", subLevel);
        values.put("myitem_num", myItemNum);

        values.put("costitem_id", costItemId);
        values.put("costitem_num", costItemNum);
        values.put("costdiamond", costDiamond);
        values.put("costgold", costGold);

        values.put("next_level", nextLevel);
        values.put("next_sublevel", nextSubLevel);
        values.put("next_unlock_user_lvl", nextUnlockUserLvl);

        // uid is last here, matching index 13 in the parser, although it is first in the parcel.
        values.put("uid", uid);

        return values;
    }

    /**
     * Reads one row by column position, not by name: 0 id, 1 name, 2 description, 3 level, 4
     * sub-level, 5 items owned, 6 to 9 costs, 10 to 12 next-level fields, 13 uid. The cursor must
     * already be on a row, and its projection must list columns in exactly this order. A null
     * cursor returns an object with every int 0 and both strings null rather than returning null.
     */
    public static SkillSelf parseCursorToSkillSelf(Cursor cursor) {
        SkillSelf self = new SkillSelf();
        if (cursor != null) {
            // Level and sub-level sit at 3 and 4 because name and description take columns 1 and
            // 2.
            self.setId(cursor.getInt(0));
            self.setLevel(cursor.getInt(3));
            self.setSubLevel(cursor.getInt(4));

            self.setName(cursor.getString(1));
            self.setDes(cursor.getString(2));

            self.setMyItemNum(cursor.getInt(5));

            self.setCostItemId(cursor.getInt(6));
            self.setCostItemNum(cursor.getInt(7));
            self.setCostDiamond(cursor.getInt(8));
            self.setCostGold(cursor.getInt(9));

            self.setNextLevel(cursor.getInt(10));
            self.setNextSubLevel(cursor.getInt(11));
            self.setNextUnlockUserLvl(cursor.getInt(12));

            self.setUid(cursor.getInt(13));
        }
        return self;
    }
}
