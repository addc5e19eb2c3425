/*
 * Schema for teams, keyed by a numeric id, with a single upgrade step that adds heat_topic.
 */
package unnamed;

public class TeamsTable implements DbTable {

    public String getTableName() {
        return "teams";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( "
                + "id number primary key, "
                + "status number, "
                + "name text, "
                + "creator number, "
                + "topic_num number, "
                + "follower_num number, "
                + "create_time text, "
                + "logo text, "
                + "introduce number, "
                + "owner number, "
                + "games text, "
                + "group_uid number , "
                + "group_num number, "
                + "wonderful_value number, "
                + "owner_info text, "
                + "follow_time text, "
                + "is_follow integer, "
                + "role integer, "
                + "is_ban integer, "
                + "ban_reason text, "
                + "ban_start_time text, "
                + "ban_end_time text, "
                + "heat_topic text "
                + ") ";
    }

    /**
     * Unlike the tables that build a list, this method returns early: any oldVersion of 3 or below
     * yields exactly one statement, and anything higher yields an empty array. A further upgrade
     * step would have to be joined to this branch, or versions up to 3 would never reach it.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        if (oldVersion <= 3) {
            return new String[] { " ALTER TABLE "+getTableName()+" ADD heat_topic text" };
        }
        return new String[]{};
    }

}
