/*
 * Schema for skill_config_v2, keyed by skillid, skilllevel and skillsublevel together, so each
 * sublevel of a skill has its own row and a repeated triple conflicts. getCreateSql already lists
 * every column the upgrade steps add, so a freshly created table needs no ALTERs. An older table
 * receives them through getUpgradeSql, and some steps also reset the stored
 * skill_config_v2_version preference. The returned statements keep the order in which they are
 * added.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

public class SkillConfigV2Table implements DbTable {

    public String getTableName() {
        return "skill_config_v2";
    }

    /**
     * Thresholds are cumulative and checked in ascending order. Example: oldVersion 12 skips the
     * first block and gets the six boss and scene columns, both preference resets and the three
     * gold and count columns, nine statements in all. oldVersion 17 or higher gets an empty array
     * and no preference write. newVersion is not used.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();

        if (oldVersion <= 11) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD lvlup_itemid integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD lvlup_itemnum integer");
        }

        if (oldVersion <= 12) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD boss_damage integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD boss_sp integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD boss_cost_item integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD boss_cost_itemnum integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD scenes_use text");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD source_boss_attack text");
        }

        // The write happens while the list is built, before any SQL runs. For versions up to 13,
        // the reset in the next block writes the same 0 again.
        if (oldVersion <= 13) {
            // 重置技能配置版本号
            PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).putInt("skill_config_v2_version", 0);
        }

        // Versions 14 to 16 reach only this reset, so the preference goes back to 0 for them as
        // well. The three ALTERs follow it in the list.
        if (oldVersion <= 16) {
            // 重置技能配置版本号
            PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).putInt("skill_config_v2_version", 0);

            sqlList.add("ALTER TABLE " + getTableName() + " ADD self_gold integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD target_gold integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD skill_use_count_limit integer");
        }

        return sqlList.toArray(new String[sqlList.size()]);
    }

    /**
     * The last eleven columns, from lvlup_itemid on, are exactly the ones getUpgradeSql appends,
     * in the same order. Because ALTER TABLE ADD appends at the end, an upgraded table ends with
     * them in this order too.
     */
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (" +
                "skillid integer , " +
                "skilllevel integer , " +
                "skillsublevel integer , " +
                "skillname text , " +
                "description text , " +
                "target_honor integer , " +
                "target_charm integer , " +
                "self_honor integer , " +
                "self_charm integer , " +
                "costdiamond integer , " +
                "costgold integer , " +
                "costitem_id integer , " +
                "costitem_num integer , " +
                "lvlup_diamond integer , " +
                "lvlup_gold integer , " +
                "lvlup_probability integer , " +
                "diamond_lvlup_bonus integer , " +
                "tips_suc_self text , " +
                "tips_suc_target text , " +
                "tips_suc_others text , " +
                "tips_failed_self text , " +
                "msg_suc_self text , " +
                "msg_suc_target text , " +
                "msg_failed_self text , " +
                "msg_failed_target text , " +
                "source_vball_failed text, " +
                "source_vball_suc text, " +
                "source_skill_suc text, " +
                "source_skill_failed text, " +
                "source_chat_failed text, " +
                "source_chat_suc text, " +
                "source_skill_selection text, " +
                "source_lamp text, " +
                "type integer , " +
                "targettype integer , " +
                "hit_rate integer , " +
                "unlock_user_lvl integer , " +
                "source_unlock_display text , " +
                "whitelist_tips text , " +
                "lvlup_itemid integer , " +
                "lvlup_itemnum integer , " +
                "boss_damage integer , " +
                "boss_sp integer , " +
                "boss_cost_item integer , " +
                "boss_cost_itemnum integer , " +
                "scenes_use text , " +
                "source_boss_attack text , " +
                "self_gold integer , " +
                "target_gold integer , " +
                "skill_use_count_limit integer , " +
                "PRIMARY KEY (skillid,skilllevel,skillsublevel))";
    }

}
