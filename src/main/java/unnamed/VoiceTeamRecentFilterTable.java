/*
 * Schema for voice_team_recent_filter. id is an AUTOINCREMENT primary key, so SQLite does not
 * reuse the id of a deleted row. There are no upgrade steps, so getUpgradeSql returns an empty
 * array.
 */
package unnamed;

public class VoiceTeamRecentFilterTable implements DbTable {

    public String getTableName() {
        return "voice_team_recent_filter";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (" +
                "id integer primary key autoincrement, " +
                "kind_type integer, " +
                "game_id integer, " +
                "game_name text, " +
                "game_logo_url text, " +
                "server_id integer, " +
                "server_name text, " +
                "server_logo_url text" +
                ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }
}
