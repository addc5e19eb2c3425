/*
 * Defines the invited_message table as a DbTable: the create statement plus the ALTER statements
 * that bring an older schema version up to date. Rows are keyed by obj_uid, message_type and g_uid
 * together, so one object can appear once for each message type and group combination.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InvitedMessageTable implements DbTable {
    public String getTableName() {
        return "invited_message";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' ( " +
                "id number, "
                + "obj_uid number, "
                + "obj_name text, "
                + "g_uid number, "
                + "g_name text, "
                + "msg_time text, "
                + "extend_msg text, "
                + "source_type number, "
                + "source_id number, "
                + "opt_version number, "
                + "subject text, "
                + "message_type number, "
                + "has_agreed number, "
                + "has_read text, "
                + "source_name text, "
                + "constraint " + getTableName() + "_pk primary key(obj_uid,message_type,g_uid)" + ")";
    }

    /**
     * Each test uses <=, so an older database collects every later step: version 7 gets both
     * ALTERs, version 8 or 9 only source_name, and 10 or higher none. newVersion is not consulted.
     */
    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();
        if (oldVersion <= 7) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD has_read text");
        }
        if (oldVersion <= 9) {
            sqlList.add("ALTER TABLE " + getTableName() + " ADD source_name text");
        }

        return sqlList.toArray(new String[sqlList.size()]);

    }
}
