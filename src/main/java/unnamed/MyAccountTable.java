/*
 * Schema for my_account, one row per uid; most numeric columns default to -1 when an insert leaves
 * them out. CREATE TABLE IF NOT EXISTS leaves an existing table as it is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MyAccountTable implements DbTable {

    public String getTableName() {
        return "my_account";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (" +
                "uid integer primary key, " +
                "id integer default -1, " +
                "nickname text, " +
                "head_img_url text, " +
                "city text, " +
                "signature text, " +
                "self_desc text, " +
                "gender integer default -1, " +
                "phone_num text, " +
                "status integer default -1, " +
                "games text, " +
                "birthdate text, " +
                "login_protected integer default -1," +
                "varify_added integer default -1," +
                "stealth_for_game_zone integer default -1," +
                "stealth_for_nearby integer default -1," +
                "bar_permission integer default -1," +
                "topic_permission  integer default -1," +
                "current_level  integer default -1," +
                "current_exp_value  integer default -1," +
                "need_up_exp_value  integer default -1," +
                "charm_value integer default -1" +
                ")";
    }

    /**
     * Only databases at version 18 or earlier get charm_value. The ALTER declares no default, so
     * after this upgrade an omitted charm_value is NULL, whereas a table built by getCreateSql
     * fills it with -1. Existing rows also read NULL in that column.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();

        if (oldVersion <= 18) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD charm_value integer");
        }

        return sqlList.toArray(new String[sqlList.size()]);
    }

}
