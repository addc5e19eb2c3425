/*
 * Defines the blackList table, one row per uid with a time text, and supplies no upgrade
 * statements for any version.
 */
package unnamed;

public class BlackListTable implements DbTable {

    // 黑名单表
    public String getTableName() {
        return "blackList";
    }

    // 创建黑名单表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( uid number primary key, time text ) ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }

}
