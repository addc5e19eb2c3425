/*
 * Schema for voice_team_history, one row per voiceteam_id. Its upgrade steps empty the stored
 * history before adding columns instead of filling the new columns in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VoiceTeamHistoryTable implements DbTable {

    public String getTableName() {
        return "voice_team_history";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' ( ");
        sql.append("voiceteam_id number primary key, ");
        sql.append("game_name text, ");
        sql.append("game_server_name text, ");
        sql.append("teamleader_imgurl text, ");
        sql.append("teamleader_nickname text, ");
        sql.append("title_name text, ");
        sql.append("extra text, ");
        sql.append("game_logo_url text, ");
        sql.append("game_zone_logo text, ");
        sql.append("memberinfos_json text, ");
        sql.append("online_num  number,");
        sql.append("seatnum  number,");
        sql.append("teamleader_uid  number,");
        sql.append("visible  number,");
        sql.append("groupid  number,");
        sql.append("gameid  number,");
        sql.append("game_zone_id  number,");
        sql.append("start_time  number,");
        sql.append("end_time  number,");
        sql.append("kind_type  number,");
        sql.append("roomid  number,");
        sql.append("level  number,");
        sql.append("haspwd  number");
        sql.append(") ");

        return sql.toString();
    }

    /**
     * Steps are cumulative. Example: oldVersion 14 gets DELETE, roomid and level, then DELETE and
     * haspwd, five statements, where the second DELETE runs on an already empty table. oldVersion
     * 15 gets only the last two, and 16 or higher gets none.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();

        // Because the rows are deleted rather than backfilled, no old entry is ever left with NULL
        // in the new columns; every entry is gone after the upgrade.
        if (oldVersion <= 14) {
            sqlList.add("DELETE FROM " + getTableName());
            sqlList.add("ALTER TABLE " + getTableName() + " ADD roomid number");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD level number");
        }

        if (oldVersion <= 15) {
            sqlList.add("DELETE FROM " + getTableName());
            sqlList.add("ALTER TABLE " + getTableName() + " ADD haspwd number");
        }

        return sqlList.toArray(new String[sqlList.size()]);
    }

}
