/*
 * Database task that replaces the privilege_item table with the given items in one transaction,
 * then stores updateTime as the last privilege update time.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

class PrivilegeSaveTask implements DbInitializer {
    final PrivilegeManager manager;
    final List privileges;
    final long updateTime;

    PrivilegeSaveTask(PrivilegeManager privilegeManager, List list, long updateTime) {
        this.manager = privilegeManager;
        this.privileges = list;
        this.updateTime = updateTime;
    }

    @Override
    public void init(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            // If an insert throws, ending without setTransactionSuccessful rolls back this delete
            // too, and the escaping exception skips the time update below.
            database.delete("privilege_item", null, null);
            for (PrivilegeItem privilegeItem : (List<PrivilegeItem>) this.privileges) {
                Log.e(PrivilegeManager.TAG, privilegeItem.toInsertSql());
                database.execSQL(privilegeItem.toInsertSql());
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).put("privilege_last_update_time", this.updateTime);
    }
}
