/*
 * Holds one skill's state for a user (levels, item counts, costs and next-level data) and moves it
 * across three encodings: an Android Parcel, a ContentValues row for writing and a Cursor row for
 * reading. writeToParcel and the Parcel constructor, reached through SkillSelfCreator, must visit
 * the fields in the same order and with the same types. toContentValues names each column, but
 * parseCursorToSkillSelf reads columns by position, so reading depends on the query returning
 * columns in the key order of toContentValues.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class SkillSelf implements Parcelable {
    private int id;
    private String name;
    private String des;
    private int level;
    private int subLevel;
    private int myItemNum;
    private int costItemId;
    private int costItemNum;
    private int costDiamond;
    private int costGold;
    private int nextLevel;
    private int nextSubLevel;
    private int nextUnlockUserLvl;
    private int uid;
    private int extraProb;
    private int myLvlupItemnum;

    /**
     * Used when building from a cursor or through setters. Every field starts at zero or null.
     */
    public SkillSelf() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: uid first, then id, the two strings and
     * twelve more ints. A new field must be added at the same position in both methods, or every
     * later value shifts.
     */
    protected SkillSelf(Parcel source) {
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
        extraProb = source.readInt();
        myLvlupItemnum = source.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel. It
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<SkillSelf> CREATOR = new SkillSelfCreator();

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
        dest.writeInt(extraProb);
        dest.writeInt(myLvlupItemnum);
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

    public int getCostGold() {
        return costGold;
    }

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

    public int getExtraProb() {
        return extraProb;
    }

    public void setExtraProb(int extraProb) {
        this.extraProb = extraProb;
    }

    public int getMyLvlupItemnum() {
        return myLvlupItemnum;
    }

    public void setMyLvlupItemnum(int myLvlupItemnum) {
        this.myLvlupItemnum = myLvlupItemnum;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields for logging, with uid first as in the parcel order.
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
                ", extraProb=" + extraProb +
                ", myLvlupItemnum=" + myLvlupItemnum +
                '}';
    }

    /**
     * Keys are column names, listed in the same order as the indexes parseCursorToSkillSelf reads.
     * For example, uid is the fourteenth key and index 13.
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
        values.put("uid", uid);
        values.put("extra_prob", extraProb);
        values.put("my_lvlup_itemnum", myLvlupItemnum);
        return values;
    }

    /**
     * Reads by fixed index from the cursor's current row, so the query must select sixteen columns
     * in this order: skillid, skillname, skilldes, skilllevel, skillsublevel, myitem_num,
     * costitem_id, costitem_num, costdiamond, costgold, next_level, next_sublevel,
     * next_unlock_user_lvl, uid, extra_prob, my_lvlup_itemnum. The caller positions the cursor;
     * this method never moves or closes it.
     */
    public static SkillSelf parseCursorToSkillSelf(Cursor cursor) {
        SkillSelf skillSelf = new SkillSelf();
        // A null cursor yields an empty object with zero numbers and null strings rather than
        // null.
        if (cursor != null) {
            skillSelf.setId(cursor.getInt(0));
            skillSelf.setLevel(cursor.getInt(3));
            skillSelf.setSubLevel(cursor.getInt(4));
            skillSelf.setName(cursor.getString(1));
            skillSelf.setDes(cursor.getString(2));
            skillSelf.setMyItemNum(cursor.getInt(5));
            skillSelf.setCostItemId(cursor.getInt(6));
            skillSelf.setCostItemNum(cursor.getInt(7));
            skillSelf.setCostDiamond(cursor.getInt(8));
            skillSelf.setCostGold(cursor.getInt(9));
            skillSelf.setNextLevel(cursor.getInt(10));
            skillSelf.setNextSubLevel(cursor.getInt(11));
            skillSelf.setNextUnlockUserLvl(cursor.getInt(12));
            // Index 13 is uid, which comes after the next-level columns even though the parcel
            // writes uid first.
            skillSelf.setUid(cursor.getInt(13));
            skillSelf.setExtraProb(cursor.getInt(14));
            skillSelf.setMyLvlupItemnum(cursor.getInt(15));
        }
        return skillSelf;
    }
}
