/*
 * Schema for my_skill, keyed by skillid alone, so each skill has at most one row whatever its
 * level columns hold. Inserting an existing skillid conflicts with the stored row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MySkillTable implements DbTable {

    public String getTableName() {
        return "my_skill";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (" +
                "skillid integer primary key, " +
                "skillname text , " +
                "skilldes text , " +
                "skilllevel integer , " +
                "skillsublevel integer , " +
                "myitem_num integer , " +
                "costitem_id integer , " +
                "costitem_num integer , " +
                "costdiamond integer , " +
                "costgold integer , " +
                "next_level integer , " +
                "next_sublevel integer, " +
                "uid integer, " +
                "next_unlock_user_lvl integer, " +
                "extra_prob integer, " +
                "my_lvlup_itemnum integer" +
                ")";
    }

    /**
     * Databases at version 22 or earlier get extra_prob and then my_lvlup_itemnum; later versions
     * get an empty array. Tables built by getCreateSql already have both columns, so the ALTERs
     * are only for older tables.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();

        if (oldVersion <= 22) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD extra_prob integer");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD my_lvlup_itemnum integer");
        }

        return sqlList.toArray(new String[sqlList.size()]);
    }
}
