/*
 * Defines the follow_list table, one row per uid with time and is_follow, and supplies no upgrade
 * statements.
 */
package unnamed;

public class FollowListTable implements DbTable {

    // 关注列表
    public String getTableName() {
        return "follow_list";
    }

    // 关注列表
    @Override
    public String getCreateSql() {
        final String createTableSQL = "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' (uid number primary key, time text ,is_follow number )";
        // Logs the full statement on every call, so each fetch of the create statement shows up in
        // the log.
        Logger.info("FollowTable", "createTableSQL = " + createTableSQL);
        return createTableSQL;
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {

        return new String[0];
    }

}
