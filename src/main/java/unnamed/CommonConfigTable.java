/*
 * Defines the common_config table of key and value text pairs under an autoincrement id, and
 * supplies no upgrade statements for any version.
 */
package unnamed;

public class CommonConfigTable implements DbTable {

    // 通用配置表
    public String getTableName() {
        return "common_config";
    }

    // 创建通用配置表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' (id integer primary key autoincrement, key text, value text)";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }

}
