/*
 * Holds one skill's configuration row and moves it between a database table and memory.
 * toContentValues turns each stored field into a ContentValues entry keyed by column name for an
 * insert or update. fromCursor rebuilds an object by reading columns 0 to 49 of the cursor's
 * current row, in the same order as those keys. The scenes list is never stored itself: fromCursor
 * derives it by passing scenesUse and ";" to MessageUtil.split, and getScenesList falls back to an
 * empty list. The remaining members are plain getters and setters, and toString lists every field
 * for logs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class SkillConfigInfo {
    /**
     * Stored under key skillid and read back from column 0; skillLevel and skillSubLevel follow at
     * columns 1 and 2.
     */
    private int skillId;
    private int skillLevel;
    private int skillSubLevel;
    private String skillName;
    private String description;
    /**
     * targetHonor, targetCharm, selfHonor and selfCharm have setters but no getters, so their
     * values leave this class only through toContentValues and toString.
     */
    private int targetHonor;
    private int targetCharm;
    private int selfHonor;
    private int selfCharm;
    /**
     * costDiamond has a getter, but costGold, costItemId and costItemNum are set-only and are read
     * out only by toContentValues and toString.
     */
    private int costDiamond;
    private int costGold;
    private int costItemId;
    private int costItemNum;
    private int lvlupDiamond;
    private int lvlupGold;
    private int lvlupProbability; //概率
    /**
     * Set-only, like the four tips strings that follow; code outside this class sees them only in
     * the ContentValues or the toString text.
     */
    private int diamondLvlupBonus;
    private String tipsSucSelf;
    private String tipsSucTarget;
    private String tipsSucOthers;
    private String tipsFailedSelf;
    /**
     * The four msg strings are also returned under other names by the alias getters at the end of
     * the class, so a change here shows through both names.
     */
    private String msgSucSelf;
    private String msgSucTarget;
    private String msgFailedSelf;
    private String msgFailedTarget;
    private String sourceVballFailed;
    private String sourceVballSuc;
    /**
     * Also returned by getEffectUrl, just as sourceSkillFailed is returned by getFallbackEffectUrl
     * and sourceLamp by getPanelEffectUrl.
     */
    private String sourceSkillSuc;
    private String sourceSkillFailed;
    private String sourceChatFailed;
    private String sourceChatSuc;
    private String sourceSkillSelection;
    private String sourceLamp;
    private String whitelistTips;
    /**
     * Also returned by getHideType; it is stored under key type and read from column 33.
     */
    private int type;
    /**
     * targetType, hitRate and unlockUserLvl are set-only and travel only through the ContentValues
     * and toString.
     */
    private int targetType;
    private int hitRate;
    private int unlockUserLvl;
    private String sourceUnlockDisplay;
    private int lvlupItemId;
    private int lvlupItemNum;
    private int bossDamage;
    private int bossSp;
    private int bossCostItem;
    private int bossCostItemNum;
    private String scenesUse;
    /**
     * Has no column: toContentValues leaves it out, and fromCursor rebuilds it from scenesUse.
     * Calling setScenesUse alone therefore leaves this list holding its old value until
     * setScenesList is called as well.
     */
    private ArrayList<String> scenesList;
    private String sourceBossAttack;
    /**
     * Stored under the keys self_gold and target_gold, not names matching these fields;
     * selfGoldChange, targetGoldChange and skillUseCountLimit are all set-only.
     */
    private int selfGoldChange;
    private int targetGoldChange;
    private int skillUseCountLimit; // 技能使用限制次数

    public ArrayList<String> getScenesList() {
        // When the field is null, each call returns a new empty list, so anything added to it is
        // not kept in this object. When the field is non-null, the stored list itself is returned,
        // so a caller's changes to it show here.
        return scenesList != null ? scenesList : new ArrayList<String>(0);
    }

    public void setScenesList( ArrayList<String> list){
        // Keeps the caller's list as given, without copying, and accepts null, which getScenesList
        // then turns into an empty list.
        scenesList = list;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId( int id) {
        skillId = id;
    }

    public int getSkillLevel() { return skillLevel; }

    public void setSkillLevel( int lvl) {
        skillLevel = lvl;
    }

    public int getSkillSubLevel() {
        return skillSubLevel;
    }

    public void setSkillSubLevel( int subLvl) {
        skillSubLevel = subLvl;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName( String name) {
        skillName = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String des) { description = des;}

    public void setTargetHonor( int honor) { targetHonor = honor;}

    public void setTargetCharm( int charm) { targetCharm = charm;}

    public void setSelfHonor( int honor) { selfHonor = honor;}

    public void setSelfCharm( int charm) { selfCharm = charm;}

    public int getCostDiamond() {
        return costDiamond;
    }

    public void setCostDiamond( int diamond) { costDiamond = diamond;}

    public void setCostGold( int gold) { costGold = gold;}

    public void setCostItemId( int itemid) {costItemId = itemid;}

    public void setCostItemNum( int itemnum) {costItemNum = itemnum;}

    public int getLvlupDiamond() {
        return lvlupDiamond;
    }

    public void setLvlupDiamond( int diamond) {lvlupDiamond = diamond;}

    public int getLvlupGold() {
        return lvlupGold;
    }

    public void setLvlupGold( int gold) { lvlupGold = gold;}

    /**
     * Returns the raw stored int with no scaling or range check; any conversion to a chance is up
     * to the caller.
     */
    public int getLvlupProbability() {
        return lvlupProbability;
    }

    public void setLvlupProbability( int probability) { lvlupProbability = probability;}

    public void setDiamondLvlupBonus( int bonus) { diamondLvlupBonus = bonus;}

    public void setTipsSucSelf( String tips) { tipsSucSelf = tips;}

    public void setTipsSucTarget( String tips) { tipsSucTarget = tips;}

    public void setTipsSucOthers( String tips) { tipsSucOthers = tips;}

    public void setTipsFailedSelf( String tips) { tipsFailedSelf = tips;}

    public String getMsgSucSelf() {
        return msgSucSelf;
    }

    public void setMsgSucSelf( String tips) { msgSucSelf = tips;}

    public String getMsgSucTarget() {
        return msgSucTarget;
    }

    public void setMsgSucTarget( String tips) { msgSucTarget = tips;}

    public String getMsgFailedSelf() { return msgFailedSelf; }

    public void setMsgFailedSelf( String tips) { msgFailedSelf = tips;}

    public String getMsgFailedTarget() {
        return msgFailedTarget;
    }

    public void setMsgFailedTarget( String tips) {msgFailedTarget = tips;}

    public String getSourceVballFailed() {
        return sourceVballFailed;
    }

    public void setSourceVballFailed( String source) { sourceVballFailed = source;}

    public String getSourceVballSuc() {
        return sourceVballSuc;
    }

    public void setSourceVballSuc( String source) {sourceVballSuc = source;}

    public String getSourceSkillSuc() {
        return sourceSkillSuc;
    }

    public void setSourceSkillSuc( String source) {sourceSkillSuc = source;}

    public String getSourceSkillFailed() {
        return sourceSkillFailed;
    }

    public void setSourceSkillFailed( String source) {sourceSkillFailed = source;}

    public String getSourceChatFailed() {
        return sourceChatFailed;
    }

    public void setSourceChatFailed( String source) {sourceChatFailed = source;}

    public String getSourceChatSuc() {
        return sourceChatSuc;
    }

    public void setSourceChatSuc( String source) {sourceChatSuc = source;}

    public String getSourceSkillSelection() {
        return sourceSkillSelection;
    }

    public void setSourceSkillSelection( String source) {sourceSkillSelection = source;}

    public String getSourceLamp() {
        return sourceLamp;
    }

    public void setSourceLamp( String source) {sourceLamp = source;}

    /**
     * Same value getHideType returns, stored under key type.
     */
    public int getType() {
        return type;
    }

    public void setType( int t) {type = t;}

    public void setTargetType( int t) {targetType = t;}

    public void setHitRate( int rate) {hitRate = rate;}

    public void setUnlockUserLvl( int lvl) {unlockUserLvl = lvl;}

    public String getSourceUnlockDisplay() {
        return sourceUnlockDisplay;
    }

    public void setSourceUnlockDisplay( String v) {sourceUnlockDisplay = v;}

    public String getWhitelistTips() {
        return whitelistTips;
    }

    public void setWhitelistTips( String tips) {whitelistTips = tips; }

    public int getLvlupItemId() {
        return lvlupItemId;
    }

    public void setLvlupItemId( int v) {lvlupItemId = v; }

    public int getLvlupItemNum() {
        return lvlupItemNum;
    }

    public void setLvlupItemNum( int v) {lvlupItemNum = v; }

    public int getBossDamage() {
        return bossDamage;
    }

    public void setBossDamage( int v) {bossDamage = v; }

    public int getBossSp() {
        return bossSp;
    }

    public void setBossSp( int v) {bossSp = v; }

    public int getBossCostItem() {
        return bossCostItem;
    }

    public void setBossCostItem( int v) {bossCostItem = v; }

    public int getBossCostItemNum() {
        return bossCostItemNum;
    }

    public void setBossCostItemNum( int v) {bossCostItemNum = v; }

    public String getScenesUse() {
        return scenesUse;
    }

    public void setScenesUse( String v) {scenesUse = v; }

    public String getSourceBossAttack() {
        return sourceBossAttack;
    }

    public void setSourceBossAttack( String v) {sourceBossAttack = v; }

    public void setSelfGoldChange( int v) {selfGoldChange = v;}

    public void setTargetGoldChange( int v) {targetGoldChange = v;}

    public void setSkillUseCountLimit( int v) {skillUseCountLimit = v;}

    /**
     * Prints every field, including the derived scenesList; several labels differ from the field
     * names (for example id, name, lvlupItemid, boss_damage, scenes_use), so log searches must use
     * these labels.
     */
    @Override
    public String toString() {
        return "SkillConfigInfo{" +
                "id=" + skillId +
                ", level=" + skillLevel +
                ", subLevel=" + skillSubLevel +
                ", name='" + skillName + '\'' +
                ", description='" + description + '\'' +
                ", targetHonor=" + targetHonor +
                ", targetCharm=" + targetCharm +
                ", selfHonor=" + selfHonor +
                ", selfCharm=" + selfCharm +
                ", costDiamond=" + costDiamond +
                ", costGold=" + costGold +
                ", costItemId=" + costItemId +
                ", costItemNum=" + costItemNum +
                ", lvlupDiamod=" + lvlupDiamond +
                ", lvlupGold=" + lvlupGold +
                ", lvlupProbability=" + lvlupProbability +
                ", diamondLvlupBonus=" + diamondLvlupBonus +
                ", tipsSucSelf='" + tipsSucSelf + '\'' +
                ", tipsSucTarget='" + tipsSucTarget + '\'' +
                ", tipsSucOthers='" + tipsSucOthers + '\'' +
                ", tipsFailedSelf='" + tipsFailedSelf + '\'' +
                ", msgSucSelf='" + msgSucSelf + '\'' +
                ", msgSucTarget='" + msgSucTarget + '\'' +
                ", msgFailedSelf='" + msgFailedSelf + '\'' +
                ", msgFailedTarget='" + msgFailedTarget + '\'' +
                ", sourceVballFailed='" + sourceVballFailed + '\'' +
                ", sourceVballSuc='" + sourceVballSuc + '\'' +
                ", sourceSkillSuc='" + sourceSkillSuc + '\'' +
                ", sourceSkillFailed='" + sourceSkillFailed + '\'' +
                ", sourceChatFailed='" + sourceChatFailed + '\'' +
                ", sourceChatSuc='" + sourceChatSuc + '\'' +
                ", sourceSkillSelection='" + sourceSkillSelection + '\'' +
                ", sourceLamp='" + sourceLamp + '\'' +
                ", type=" + type +
                ", targetType=" + targetType +
                ", hitRate=" + hitRate +
                ", unlockUserLvl=" + unlockUserLvl +
                ", source_unlock_display='" + sourceUnlockDisplay + '\'' +
                ", whitelist_tips='" + whitelistTips + '\'' +
                ", lvlupItemid=" + lvlupItemId +
                ", lvlupItemnum=" + lvlupItemNum +
                ", boss_damage=" + bossDamage +
                ", boss_sp=" + bossSp +
                ", boss_cost_item=" + bossCostItem +
                ", boss_cost_itemnum=" + bossCostItemNum +
                ", scenes_use='" + scenesUse + '\'' +
                ", source_boss_attack='" + sourceBossAttack + '\'' +
                ", scenesList=" + scenesList +
                ", selfGoldChange=" + selfGoldChange +
                ", targetGoldChange=" + targetGoldChange +
                ", skillUseCountLimit=" + skillUseCountLimit +
                '}';
    }

    /**
     * Builds a fresh ContentValues on each call with one entry per stored field; scenesList is
     * left out. Int fields become Integer values, and String fields may be null, which
     * ContentValues keeps as a null entry for that key.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // The put order here matches the column indexes read in fromCursor, from skillid at 0 up
        // to skill_use_count_limit at 49. A new column must be appended in both places at the same
        // position.
        values.put("skillid"       , skillId);
        values.put("skilllevel"    , skillLevel);
        values.put("skillsublevel", skillSubLevel);
        values.put("skillname"   , skillName);
        values.put("description"       , description);
        values.put("target_honor"      , targetHonor);
        values.put("target_charm"      , targetCharm);
        values.put("self_honor"        , selfHonor);
        values.put("self_charm"        , selfCharm);
        values.put("costdiamond"      , costDiamond);
        values.put("costgold"         , costGold);
        values.put("costitem_id"      , costItemId);
        values.put("costitem_num"     , costItemNum);
        values.put("lvlup_diamond"     , lvlupDiamond);
        values.put("lvlup_gold"        , lvlupGold);
        values.put("lvlup_probability" , lvlupProbability);
        values.put("diamond_lvlup_bonus", diamondLvlupBonus);
        values.put("tips_suc_self" , tipsSucSelf);
        values.put("tips_suc_target" , tipsSucTarget);
        values.put("tips_suc_others" , tipsSucOthers);
        values.put("tips_failed_self" , tipsFailedSelf);
        values.put("msg_suc_self" , msgSucSelf);
        values.put("msg_suc_target" , msgSucTarget);
        values.put("msg_failed_self" , msgFailedSelf);
        values.put("msg_failed_target" , msgFailedTarget);
        values.put("source_vball_failed" , sourceVballFailed);
        values.put("source_vball_suc" , sourceVballSuc);
        values.put("source_skill_suc" , sourceSkillSuc);
        values.put("source_skill_failed" , sourceSkillFailed);
        values.put("source_chat_failed" , sourceChatFailed);
        values.put("source_chat_suc" , sourceChatSuc);
        values.put("source_skill_selection" , sourceSkillSelection);
        values.put("source_lamp" , sourceLamp);
        // Example: type is the 34th key, so fromCursor reads it from index 33, and targettype from
        // index 34.
        values.put("type" , type);
        values.put("targettype" , targetType);
        values.put("hit_rate" , hitRate);
        values.put("unlock_user_lvl" , unlockUserLvl);
        values.put("source_unlock_display" , sourceUnlockDisplay);
        values.put("whitelist_tips" , whitelistTips);
        values.put("lvlup_itemid" , lvlupItemId);
        values.put("lvlup_itemnum" , lvlupItemNum);
        values.put("boss_damage" , bossDamage);
        values.put("boss_sp" , bossSp);
        values.put("boss_cost_item" , bossCostItem);
        values.put("boss_cost_itemnum" , bossCostItemNum);
        values.put("scenes_use" , scenesUse);
        values.put("source_boss_attack" , sourceBossAttack);
        // These two keys hold selfGoldChange and targetGoldChange, which fromCursor reads back
        // from columns 47 and 48.
        values.put("self_gold" , selfGoldChange);
        values.put("target_gold" , targetGoldChange);
        values.put("skill_use_count_limit" , skillUseCountLimit);

        // The caller owns the returned ContentValues; this object keeps no reference to it.
        return values;
    }

    /**
     * Reads the cursor's current row by position and never moves the cursor, so the caller must
     * already have placed it on a row. The query must also return columns in the order
     * toContentValues puts them, or values land in the wrong fields.
     */
    public static SkillConfigInfo fromCursor(Cursor cursor) {
        SkillConfigInfo info = new SkillConfigInfo();
        // With a null cursor no column is read, and the result is a new object with every int 0,
        // every String null, and an empty list from getScenesList.
        if (null != cursor) {
            // Worked mapping: index 0 becomes skillId, 9 costDiamond, 33 type and 45 scenesUse;
            // shifting one column in the query shifts every later field by one.
            info.setSkillId(cursor.getInt(0));
            info.setSkillLevel(cursor.getInt(1));
            info.setSkillSubLevel(cursor.getInt(2));
            info.setSkillName(cursor.getString(3));
            info.setDescription(cursor.getString(4));
            info.setTargetHonor(cursor.getInt(5));
            info.setTargetCharm(cursor.getInt(6));
            info.setSelfHonor(cursor.getInt(7));
            info.setSelfCharm(cursor.getInt(8));
            info.setCostDiamond(cursor.getInt(9));
            info.setCostGold(cursor.getInt(10));
            info.setCostItemId(cursor.getInt(11));
            info.setCostItemNum(cursor.getInt(12));
            info.setLvlupDiamond(cursor.getInt(13));
            info.setLvlupGold(cursor.getInt(14));
            info.setLvlupProbability(cursor.getInt(15));
            info.setDiamondLvlupBonus(cursor.getInt(16));
            info.setTipsSucSelf(cursor.getString(17));
            info.setTipsSucTarget(cursor.getString(18));
            info.setTipsSucOthers(cursor.getString(19));
            info.setTipsFailedSelf(cursor.getString(20));
            info.setMsgSucSelf(cursor.getString(21));
            info.setMsgSucTarget(cursor.getString(22));
            info.setMsgFailedSelf(cursor.getString(23));
            info.setMsgFailedTarget(cursor.getString(24));
            info.setSourceVballFailed(cursor.getString(25));
            info.setSourceVballSuc(cursor.getString(26));
            info.setSourceSkillSuc(cursor.getString(27));
            info.setSourceSkillFailed(cursor.getString(28));
            info.setSourceChatFailed(cursor.getString(29));
            info.setSourceChatSuc(cursor.getString(30));
            info.setSourceSkillSelection(cursor.getString(31));
            info.setSourceLamp(cursor.getString(32));
            info.setType(cursor.getInt(33));
            info.setTargetType(cursor.getInt(34));
            info.setHitRate(cursor.getInt(35));
            info.setUnlockUserLvl(cursor.getInt(36));
            info.setSourceUnlockDisplay(cursor.getString(37));
            info.setWhitelistTips(cursor.getString(38));
            info.setLvlupItemId(cursor.getInt(39));
            info.setLvlupItemNum(cursor.getInt(40));
            info.setBossDamage(cursor.getInt(41));
            info.setBossSp(cursor.getInt(42));
            info.setBossCostItem(cursor.getInt(43));
            info.setBossCostItemNum(cursor.getInt(44));
            // scenesUse must be loaded before the next call, because the scenes list is built from
            // the value read here.
            info.setScenesUse(cursor.getString(45));
            // getScenesUse returns the string just read from column 45, and the split result,
            // using ";" as separator, becomes scenesList.
            info.setScenesList(MessageUtil.split(info.getScenesUse(), ";"));
            // Index 46 comes straight after scenes_use, even though scenesList sits between them
            // in field order, because scenesList has no column.
            info.setSourceBossAttack(cursor.getString(46));
            info.setSelfGoldChange(cursor.getInt(47));
            info.setTargetGoldChange(cursor.getInt(48));
            info.setSkillUseCountLimit(cursor.getInt(49));
        }
        // Always returns a non-null object, filled or default, so callers cannot tell a null
        // cursor from a row of zeros and nulls by the return value alone.
        return info;
    }

    // The first-generation (coco) skill screens' names for the same fields.

    /** The skill's effect animation when it worked (= sourceSkillSuc). */
    public String getEffectUrl() { return sourceSkillSuc; }
    /** The effect animation when it failed (= sourceSkillFailed). */
    public String getFallbackEffectUrl() { return sourceSkillFailed; }
    /** The effect shown across the room's panel (= sourceLamp). */
    public String getPanelEffectUrl() { return sourceLamp; }
    /** The caster's message when it worked (= msgSucSelf). */
    public String getTargetMessage() { return msgSucSelf; }
    /** The caster's message when it failed (= msgFailedSelf). */
    public String getTargetFallbackMessage() { return msgFailedSelf; }
    /** The target's message when it worked (= msgSucTarget). */
    public String getAttackerMessage() { return msgSucTarget; }
    /** The target's message when it failed (= msgFailedTarget). */
    public String getAttackerFallbackMessage() { return msgFailedTarget; }
    /** 1 hides the target's answer buttons (= type). */
    public int getHideType() { return type; }
}
