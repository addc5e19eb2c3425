/*
 * Schema for my_followed_game, one row per game_id through the named primary-key constraint. There
 * are no upgrade steps, so getUpgradeSql returns an empty array for every version pair.
 */
package unnamed;

public class MyFollowedGameTable implements DbTable {

    public String getTableName() {
        return "my_followed_game";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' " +
                "(" +
                "game_id integer, " +
                "game_name text, " +
                "followed_time text, " +
                "server_id integer, " +
                "server_name text, " +
                "game_logo_url text, " +
                "constraint " + getTableName() + "_pk primary key(game_id)" +
                ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }

}
