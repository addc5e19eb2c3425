/*
 * Contract for a table: its CREATE statement plus the statements for a version upgrade.
 */
package unnamed;

public interface DbTable {
    // 获取创建表信息
    String getCreateSql();

    String[] getUpgradeSql(int oldVersion, int newVersion);
}
