/*
 * Defines the groups table, one row per group_uid, and upgrade steps that add four columns already
 * present in the CREATE statement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GroupsTable implements DbTable {

    // 群组表
    public String getTableName() {
        return "groups";
    }

    // 创建群组表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( group_uid number primary key,"
                + " group_id number, level number, max_mem_num number, cur_mem_num number, max_admin_num number, cur_admin_num number,"
                + " owner number, bar number, stat number, version number, verify_mode number, type number, group_name text, "
                + "logo text, summary text, game_ids text, create_time text, relationship_type number,"
                + " no_disturbing number, overhead number, owerId number, "
                + "if_issue_recruit  number default 2,"
                + "bar_name text,mem_list_version  number"
                + ",bar_logo text"
                + ",clan_uid number"
                + ",myRole number"
                + ") ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {

        final List<String> sqlList = new ArrayList<String>();

        // Thresholds 5, 12, 17 and 20 are checked in order without returning early: oldVersion 13
        // yields clan_uid and myRole, oldVersion 5 or lower yields all four, and 21 or more yields
        // none.
        if (oldVersion <= 5) {
            sqlList.add("ALTER TABLE groups ADD mem_list_version integer");
        }

        if (oldVersion <= 12) {

            sqlList.add("ALTER TABLE groups ADD bar_logo text");
        }

        if (oldVersion <= 17) {
            sqlList.add("ALTER TABLE groups ADD clan_uid integer");
        }

        if (oldVersion <= 20) {
            sqlList.add("ALTER TABLE groups ADD myRole integer");
        }

        // The list is copied into an exactly sized array, so an empty list gives a zero-length
        // array rather than null.
        final String[] sqls = new String[sqlList.size()];
        sqlList.toArray(sqls);
        return sqls;
    }
}
