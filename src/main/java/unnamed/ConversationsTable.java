/*
 * Defines the conversations table and picks its upgrade statements by the version being upgraded
 * from; the CREATE statement already has each column the upgrades add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConversationsTable implements DbTable {

    // 聊天列表
    public String getTableName() {
        return "conversations";
    }

    // 创建对话列表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( id INTEGER primary key, target_id number, targetname text,"
                + " last_update text, content text, content_type number, conversation_type number, avatar_url text, user_id number, user_name text,"
                + " unread_count number, ownerId number not null, send_status number, source text "
                + ",ext text " + ",message_id text " + ") ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {

        final List<String> sqlList = new ArrayList<String>();

        // The checks use "oldVersion <= n" and none returns early, so older databases collect
        // every later step in order; oldVersion 9 yields source, ext, message_id and the UPDATE,
        // four statements.
        if (oldVersion <= 3) {
            sqlList.add(" DELETE from conversations where conversation_type = 4");
        }
        if (oldVersion <= 9) {
            sqlList.add("ALTER TABLE conversations ADD source text");
        }
        if (oldVersion <= 10) {
            sqlList.add("ALTER TABLE conversations ADD ext text");
            sqlList.add("ALTER TABLE conversations ADD message_id text");
        }
        if (oldVersion <= 11) {
            // This step comes after ext is added above; the JSON is written as a quoted literal
            // into rows with non-null ext and content_type 2.
            JSONObject jsonExt = new JSONObject();
            JsonUtils.put(jsonExt, "has_listened", true);
            sqlList.add("UPDATE conversations set ext = '" + jsonExt.toString()
                    + "' where ext is not null and content_type = 2");
        }

        final String[] sqls = new String[sqlList.size()];
        sqlList.toArray(sqls);
        return sqls;
    }

}
