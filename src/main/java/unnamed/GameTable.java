/*
 * Defines the game table and supplies upgrade statements that add two columns when the database
 * comes from version 1 or earlier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GameTable implements DbTable {

    // 游戏表
    public String getTableName() {
        return "game";
    }

    // 创建游戏表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' (id integer primary key, logo_url text, name text, android_id text, ios_id text,"
                + " game_name_index text, download_url text, office_url text, game_desc text,"
                + " tag text, android_id_ext text, game_slice text" + ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        final List<String> sqlList = new ArrayList<String>();

        // oldVersion 1 yields both ALTERs in this order; any higher version yields a zero-length
        // array. The create statement already lists both columns.
        if (oldVersion <= 1) {
            sqlList.add("ALTER TABLE game ADD android_id_ext text");
            sqlList.add("ALTER TABLE game ADD game_slice text");
        }

        final String[] sqls = new String[sqlList.size()];
        sqlList.toArray(sqls);
        return sqls;
    }

}
