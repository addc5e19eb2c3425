/*
 * Defines the group_message table of messages keyed by a text id, each with its group_uid, group
 * name, date, content, type and ext; it supplies no upgrade statements.
 */
package unnamed;

public class GroupMessageTable implements DbTable {

    // 群消息
    public String getTableName() {
        return "group_message";
    }

    // 创建群消息表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' ( id text primary key, group_uid number , group_name text, date text,"
                + " content text, msg_type number, ext text ) ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }

}
