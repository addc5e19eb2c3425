/*
 * Turns decoded skill message maps into model objects: a player's own skill state, a record of one
 * skill use, an active buff, a full skill configuration and an extra-probability pair. Each method
 * reads keys directly from the given map through MessageUtil and copies them into a fresh object,
 * so the result is never null. Only parseBuffInfo changes a value, replacing an empty rid with a
 * fixed marker. parseSkillConfig builds one derived field from the scenes list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 技能数据解析器
 */
public class SkillDataParser {

    public static SkillSelf parseSkillInfo(Map skillMap) {
        // The current level pair comes from skilllevel and sublevel, while next_level and
        // next_sublevel hold the following step. All costs and item counts are copied as plain
        // ints.
        SkillSelf data = new SkillSelf();
        int tempUid = MessageUtil.getInt(skillMap, "uid");
        data.setUid(tempUid);

        int tempSkillId = MessageUtil.getInt(skillMap, "skillid");
        data.setId(tempSkillId);

        int skillLevel = MessageUtil.getInt(skillMap, "skilllevel");
        data.setLevel(skillLevel);

        int skillSublevel = MessageUtil.getInt(skillMap, "sublevel");
        data.setSubLevel(skillSublevel);

        // myitem_num and my_lvlup_itemnum are separate keys that fill separate fields.
        int skillMyNum = MessageUtil.getInt(skillMap, "myitem_num");
        data.setMyItemNum(skillMyNum);

        int skillCostItemId = MessageUtil.getInt(skillMap, "costitem_id");
        data.setCostItemId(skillCostItemId);

        int skillCostNum = MessageUtil.getInt(skillMap, "costitem_num");
        data.setCostItemNum(skillCostNum);

        int skillCostDiamond = MessageUtil.getInt(skillMap, "costdiamond");
        data.setCostDiamond(skillCostDiamond);

        int skillCostGold = MessageUtil.getInt(skillMap, "costgold");
        data.setCostGold(skillCostGold);
        int nextLevel = MessageUtil.getInt(skillMap, "next_level");
        data.setNextLevel(nextLevel);

        int nextSublevel = MessageUtil.getInt(skillMap, "next_sublevel");
        data.setNextSubLevel(nextSublevel);

        int nextUnlockUserLvl = MessageUtil.getInt(skillMap, "next_unlock_user_lvl");
        data.setNextUnlockUserLvl(nextUnlockUserLvl);

        // extra_prob is copied as an int, and parseExtraProb reads the same key.
        int skillExtraProb = MessageUtil.getInt(skillMap, "extra_prob");
        data.setExtraProb(skillExtraProb);

        int myItemNum = MessageUtil.getInt(skillMap, "my_lvlup_itemnum");
        data.setMyLvlupItemnum(myItemNum);
        return data;
    }

    public static SkillPost parseBattleRecord(Map recordMap) {
        // Reads one skill use record: attacker and target, the skill and its level pair, honor,
        // charm and gold changes for both sides, and the message time.
        SkillPost post = new SkillPost();
        int tempAttacker = MessageUtil.getInt(recordMap, "attacker");
        post.setAttacker(tempAttacker);

        int perfomance = MessageUtil.getInt(recordMap, "perfomance");
        post.setPerformance(perfomance);

        int tempSkillId = MessageUtil.getInt(recordMap, "skillid");
        post.setSkillId(tempSkillId);

        int targetUid = MessageUtil.getInt(recordMap, "targetuid");
        post.setTargetUid(targetUid);

        // rid is kept as a string, as in parseBuffInfo.
        String tempRicardEffect = MessageUtil.getString(recordMap, "rid");
        post.setRid(tempRicardEffect);

        String tempSenderName = MessageUtil.getString(recordMap, "attacker_nickname");
        post.setAttackerName(tempSenderName);

        String tempSenderHeadl = MessageUtil.getString(recordMap, "attacker_headimgurl");
        post.setAttackerHeadUrl(tempSenderHeadl);

        String tempToName = MessageUtil.getString(recordMap, "target_nickname");
        post.setTargetName(tempToName);

        String tempToHeadlUrl = MessageUtil.getString(recordMap, "target_headimgurl");
        post.setTargetHeadUrl(tempToHeadlUrl);

        int tempSkillLevel = MessageUtil.getInt(recordMap, "skilllevel");
        post.setSkillLevel(tempSkillLevel);

        int tempSkillSubLevel = MessageUtil.getInt(recordMap, "sublevel");
        post.setSkillSubLevel(tempSkillSubLevel);

        // The honor and charm changes and the gold changes are read as separate ints for the
        // attacker and the target.
        int attackerHonorChange = MessageUtil.getInt(recordMap, "attacker_honor_change");
        post.setAttackerHonorChange(attackerHonorChange);
        int attackCharmChange = MessageUtil.getInt(recordMap, "attacker_charm_change");
        post.setAttackerCharmChange(attackCharmChange);
        int targetHonorChange = MessageUtil.getInt(recordMap, "target_honor_change");
        post.setTargetHonorChange(targetHonorChange);
        int targetCharmChange = MessageUtil.getInt(recordMap, "target_charm_change");
        post.setTargetCharmChange(targetCharmChange);

        int attackerGoldChange = MessageUtil.getInt(recordMap, "attacker_gold_change");;
        post.setAttackerGoldChange(attackerGoldChange);

        int targetGoldChange = MessageUtil.getInt(recordMap, "target_gold_change");
        post.setTargetGoldChange(targetGoldChange);

        // The message time stays a string, with no parsing or formatting here.
        String msgTime = MessageUtil.getString(recordMap, "msg_time");
        post.setMsgTime(msgTime);
        return post;
    }

    /**
     * Buff 的解析
     */
    public static BufferUser parseBuffInfo(Map data) {
        // Reads one buff entry: rid, uid, buffer id, the last_type string with its last_value, a
        // resource string, hint text and name.
        BufferUser user = new BufferUser();
        String rid = MessageUtil.getString(data, "rid");
        // A null or empty rid becomes "NULL_RID", so the stored rid is never empty and every buff
        // without a rid shares that one value.
        if(TextUtils.isEmpty(rid)) {
            rid = "NULL_RID";
        }
        user.setRid(rid);

        int uid = MessageUtil.getInt(data, "uid");
        user.setUid(uid);

        int bufferId = MessageUtil.getInt(data, "buffer_id");
        user.setBufferId(bufferId);

        String lastType = MessageUtil.getString(data, "last_type");
        user.setLastType(lastType);

        // last_value is read as a long, unlike the int fields around it.
        long lastValue = MessageUtil.getLong(data, "last_value");
        user.setLastValue(lastValue);

        String res = MessageUtil.getString(data, "resources");
        user.setResources(res);

        String hint = MessageUtil.getString(data, "hint_words");
        user.setHintWord(hint);

        String name = MessageUtil.getString(data, "name");
        user.setName(name);
        return user;
    }

    public static SkillConfigInfo parseSkillConfig(Map data) {
        // Copies a full skill definition: identity and levels, honor, charm and gold effects for
        // self and target, use and level-up costs, message and resource texts, type and targeting,
        // unlock and hit data, boss values, usable scenes and a use-count limit.
        SkillConfigInfo config = new SkillConfigInfo();
        int skill_id = MessageUtil.getInt(data, "skillid");
        config.setSkillId(skill_id);

        int tempSkillLevel = MessageUtil.getInt(data, "skilllevel");
        config.setSkillLevel(tempSkillLevel);

        int sublevel = MessageUtil.getInt(data, "sublevel");
        config.setSkillSubLevel(sublevel);

        String tempName = MessageUtil.getString(data, "skillname");
        config.setSkillName(tempName);

        String tempDesc = MessageUtil.getString(data, "description");
        config.setDescription(tempDesc);

        int targetHonor = MessageUtil.getInt(data, "target_honor");
        config.setTargetHonor(targetHonor);

        int targetCharm = MessageUtil.getInt(data, "target_charm");
        config.setTargetCharm(targetCharm);

        int sourceHonor = MessageUtil.getInt(data, "self_honor");
        config.setSelfHonor(sourceHonor);

        int sourceCharm = MessageUtil.getInt(data, "self_charm");
        config.setSelfCharm(sourceCharm);
        // The use costs from costdiamond, costgold, costitem_id and costitem_num are separate from
        // the level-up costs read next under the lvlup_ keys.
        int sourceDiamond = MessageUtil.getInt(data, "costdiamond");
        config.setCostDiamond(sourceDiamond);
        int sourceGold = MessageUtil.getInt(data, "costgold");
        config.setCostGold(sourceGold);
        int costItemId = MessageUtil.getInt(data, "costitem_id");
        config.setCostItemId(costItemId);
        int costitemNum = MessageUtil.getInt(data, "costitem_num");
        config.setCostItemNum(costitemNum);
        int xUpCostDiamond = MessageUtil.getInt(data, "lvlup_diamond");
        config.setLvlupDiamond(xUpCostDiamond);
        int xUpGold = MessageUtil.getInt(data, "lvlup_gold");
        config.setLvlupGold(xUpGold);

        // lvlup_probability and diamond_lvlup_bonus are copied as ints, with no scaling here.
        int customBuSuccessProb = MessageUtil.getInt(data, "lvlup_probability");
        config.setLvlupProbability(customBuSuccessProb);

        int diamondLvlupBonus = MessageUtil.getInt(data, "diamond_lvlup_bonus");
        config.setDiamondLvlupBonus(diamondLvlupBonus);


        // The tips_, msg_ and source_ strings are copied unchanged, and none of them is checked
        // for null or emptiness.
        String tipsCastSucc = MessageUtil.getString(data, "tips_suc_target");
        config.setTipsSucTarget(tipsCastSucc);

        String tipsPrOpSuc = MessageUtil.getString(data, "tips_suc_self");
        config.setTipsSucSelf(tipsPrOpSuc);
        String tipsOtherOpSuc = MessageUtil.getString(data, "tips_suc_others");
        config.setTipsSucOthers(tipsOtherOpSuc);

        String tipsFail = MessageUtil.getString(data, "tips_failed_self");
        config.setTipsFailedSelf(tipsFail);

        String tagetFail = MessageUtil.getString(data, "msg_failed_self");
        config.setMsgFailedSelf(tagetFail);

        String targetFailMsg = MessageUtil.getString(data, "msg_failed_target");
        config.setMsgFailedTarget(targetFailMsg);


        String tips1 = MessageUtil.getString(data, "msg_suc_self");
        config.setMsgSucSelf(tips1);

        String tips2 = MessageUtil.getString(data, "msg_suc_target");
        config.setMsgSucTarget(tips2);

        String sourceVBallFail = MessageUtil.getString(data, "source_vball_failed");
        config.setSourceVballFailed(sourceVBallFail);

        String sourceVBallSuc = MessageUtil.getString(data, "source_vball_suc");
        config.setSourceVballSuc(sourceVBallSuc);


        String sourceSkillUseSuc = MessageUtil.getString(data, "source_skill_suc");
        config.setSourceSkillSuc(sourceSkillUseSuc);

        String sourceSkillUseFail = MessageUtil.getString(data, "source_skill_failed");
        config.setSourceSkillFailed(sourceSkillUseFail);

        String chatForbiddenTxt = MessageUtil.getString(data, "source_chat_failed");
        config.setSourceChatFailed(chatForbiddenTxt);

        String chatUnForbiddenTxt = MessageUtil.getString(data, "source_chat_suc");
        config.setSourceChatSuc(chatUnForbiddenTxt);

        String sourceSkillSelection = MessageUtil.getString(data, "source_skill_selection");
        config.setSourceSkillSelection(sourceSkillSelection);

        String lampChatBegin = MessageUtil.getString(data, "source_lamp");
        config.setSourceLamp(lampChatBegin);

        // type and targettype stay raw ints and are not interpreted in this parser.
        int skillType = MessageUtil.getInt(data, "type");
        config.setType(skillType);

        int targetType = MessageUtil.getInt(data, "targettype");
        config.setTargetType(targetType);


        // 技能命中率
        int hitRate = MessageUtil.getInt(data, "hit_rate");
        config.setHitRate(hitRate);

        // 解锁此技能所需的最低用户等级
        int unlockUserLvl = MessageUtil.getInt(data, "unlock_user_lvl");
        config.setUnlockUserLvl(unlockUserLvl);

        // source_unlock_display and whitelist_tips are plain strings stored next to the unlock
        // level.
        String sourceToUnlock = MessageUtil.getString(data, "source_unlock_display");
        config.setSourceUnlockDisplay(sourceToUnlock);

        String whitelistTips = MessageUtil.getString(data, "whitelist_tips");
        config.setWhitelistTips(whitelistTips);

        // The level-up item requirement comes from lvlup_itemid and lvlup_itemnum, which are
        // distinct from the costitem_ keys read earlier.
        int lvlupItemId = MessageUtil.getInt(data, "lvlup_itemid");
        config.setLvlupItemId(lvlupItemId);

        int upItemNum = MessageUtil.getInt(data, "lvlup_itemnum");
        config.setLvlupItemNum(upItemNum);


        // The four boss_ values are read together and stored in their own fields, apart from the
        // normal cost fields.
        int bossDamage = MessageUtil.getInt(data, "boss_damage");
        config.setBossDamage(bossDamage);
        int bossSp = MessageUtil.getInt(data, "boss_sp");
        config.setBossSp(bossSp);
        int bossItemId = MessageUtil.getInt(data, "boss_cost_item");
        config.setBossCostItem(bossItemId);
        int bossItemNum = MessageUtil.getInt(data, "boss_cost_itemnum");
        config.setBossCostItemNum(bossItemNum);

        // The scenes list is stored twice, so both forms describe the same scenes: as the list
        // itself, and as the single string that MessageUtil.join builds from it with ";" between
        // entries.
        ArrayList<String> scenesUse = MessageUtil.getStringList(data, "scenes_use");
        config.setScenesList(scenesUse);
        String scene = MessageUtil.join(scenesUse, ";");
        config.setScenesUse(scene);

        String sourceBossAttack = MessageUtil.getString(data, "source_boss_attack");
        config.setSourceBossAttack(sourceBossAttack);

        // self_gold and target_gold go into the gold change setters, the gold counterparts of the
        // honor and charm values above.
        int selfGold = MessageUtil.getInt(data, "self_gold");
        config.setSelfGoldChange(selfGold);

        int targetGold = MessageUtil.getInt(data, "target_gold");
        config.setTargetGoldChange(targetGold);

        // skill_use_count_limit is copied as an int, with no check for zero or negative values.
        int limitCount = MessageUtil.getInt(data, "skill_use_count_limit");
        config.setSkillUseCountLimit(limitCount);

        return config;
    }

    /**
     * 解析额外概率数据
     */
    public static SkillUpFailParam parseExtraProb(Map data) {
        // Reads the current extra probability and its delta from one map. Each takes whatever
        // MessageUtil.getInt returns for its key.
        SkillUpFailParam param = new SkillUpFailParam();
        int extraProb = MessageUtil.getInt(data, "extra_prob");
        param.setExtraProb(extraProb);

        int deltaExtraProb = MessageUtil.getInt(data, "delta_extra_prob");
        param.setDeltaExtraProb(deltaExtraProb);
        return param;
    }

}
