/*
 * Defines the game_version table: a single integer version column, made primary key through a
 * named game_version_pk constraint so each version is stored once. It supplies no upgrade
 * statements.
 */
package unnamed;

public class GameVersionTable implements DbTable {

    // 游戏版本表
    public String getTableName() {
        return "game_version";
    }

    // 创建游戏版本表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (version integer, constraint " + getTableName()
                + "_pk primary key(version) )";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {

        return new String[0];
    }

}
