/*
 * Schema for privilege_item, keyed by sid, with one upgrade step that adds two columns and resets
 * a stored timestamp preference.
 */
package unnamed;

import android.util.Log;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

public class PrivilegeItemTable implements DbTable {

    public String getTableName() {
        return "privilege_item";
    }

    @Override
    public String getCreateSql() {
        // Logs at error level each time the statement is built; the log has no effect on the SQL
        // returned.
        Log.e("PrivilegeItemTable","createTableSQL");
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ("
                + "sid integer primary key, "
                + "sname text , "
                + "data text , "
                + "tag text , "
                + "update_time integer , "
                + "desc_str text , "
                + "icon text"
                + ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        ArrayList<String> sqlList = new ArrayList<>();
        // The preference write happens while getUpgradeSql builds its list, not when the returned
        // ALTERs run. Calling it for version 18 or earlier therefore resets
        // privilege_last_update_time to 0 even if those statements are never run or fail.
        if (oldVersion <= 18) {
            PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).putLong("privilege_last_update_time", 0L);
            sqlList.add("ALTER TABLE " + getTableName() + " ADD desc_str text");
            sqlList.add("ALTER TABLE " + getTableName() + " ADD icon text");
        }
        return sqlList.toArray(new String[sqlList.size()]);

    }

}
