/*
 * Schema for the message table, keyed by a text id. getCreateSql builds the current layout, and
 * getUpgradeSql returns, in order, the statements that bring an older database version up to that
 * layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageTable implements DbTable {
    public String getTableName() {
        return "message";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( "
                + "id text primary key, "
                + "target_id number not null, "
                + "targetname text, "
                + "date text, "
                + "content text, "
                + "content_type number, "
                + "path text, "
                + "description text, "
                + "has_readed number, "
                + "user_id number, "
                + "user_name text, "
                + "avatar_url text, "
                + "send_status number, "
                + "isComMsg number not null, "
                + "conversation_type number not null, "
                + "ext text ,"
                + "sort_id number ,"
                + "local_path text ,"
                + "tags text "
                + ") ";
    }

    /**
     * Thresholds are cumulative: version 2 yields all four statements, version 10 only the ext
     * rewrite and the tags column, and version 21 or higher an empty array. newVersion is ignored.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();
        if (oldVersion <= 3) {
            sqlList.add(" DELETE from " + getTableName() + " where conversation_type = 4");
        }

        if (oldVersion <= 8) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD local_path text ");
        }

        // 将 content_type 为 2 且 ext 不为空的消息的 ext 重置为 has_listened=true
        if (oldVersion <= 11) {
            JSONObject ext = new JSONObject();
            JsonUtils.put(ext, "has_listened", true);
            // The SET assigns the whole column, so any other keys previously in ext are lost for
            // those rows, not merged. Rows whose ext is null are left untouched.
            sqlList.add("UPDATE " + getTableName() + " set ext = '" + ext.toString() + "' where ext is not null and content_type = 2");
        }

        if (oldVersion <= 20) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD tags text ");
        }
        return sqlList.toArray(new String[sqlList.size()]);
    }
}
