/*
 * Defines the installed_game table keyed by game_id and supplies one upgrade step.
 */
package unnamed;

public class InstalledGameTable implements DbTable {
    // 屏蔽voiceball 游戏表
    public String getTableName() {
        return "installed_game";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' (game_id integer primary key,game_name text, game_logo_url text, disable_voiceball integer)";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        // oldVersion 5 or lower gets a single ALTER adding disable_voiceball; the table name comes
        // from getTableName, so it follows any rename.
        return oldVersion <= 5 ? new String[] { " ALTER TABLE " + getTableName() + " ADD disable_voiceball integer" }
                : new String[0];
    }
}
