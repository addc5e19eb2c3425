/*
 * Schema for voice_team_message. Its id is an integer primary key, so SQLite assigns the id when
 * an insert leaves it out.
 */
package unnamed;

public class VoiceTeamMessageTable implements DbTable {

    public String getTableName() {
        return "voice_team_message";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' ( ");
        sql.append("id Integer primary key, ");
        sql.append("team_id text not null, ");
        sql.append("team_name text, ");
        sql.append("date text, ");
        sql.append("content text, ");
        sql.append("msg_type number, ");
        sql.append("team_avatar_url text, ");
        sql.append("user_id number, ");
        sql.append("user_name text, ");
        sql.append("user_avatar_url number, ");
        sql.append("ext text ");
        sql.append(") ");
        return sql.toString();
    }

    /**
     * At version 5 or below the table is dropped and rebuilt from an inline statement with the
     * same columns as getCreateSql, which loses every stored row. Rows with conversation_type 3
     * are also deleted from the conversations table. Changing this schema means keeping both
     * statements in step.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        if (oldVersion <= 5) {
            return new String[]{
                    "drop table " + getTableName(),
                    "create table if not exists '" + getTableName()
                            + "' ( id integer primary key, team_id text not null, team_name text, date text, content text, msg_type number, team_avatar_url text, user_id number, user_name text, user_avatar_url number, ext text ) ",
                    "delete from conversations  where conversation_type="+String.valueOf(3)
            };
        }
        return new String[]{};
    }

}
