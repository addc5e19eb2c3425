/*
 * Background AsyncTask that loads every row of the privilege_item table into the owning
 * PrivilegeManager's cache, keyed by sid, using the manager's column-order row reader. Any
 * exception is logged and ends the load, keeping the rows already cached, and the cursor is closed
 * either way.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

class PrivilegeLoadTask extends AsyncTask<Void, Void, Void> {
    final PrivilegeManager manager;

    PrivilegeLoadTask(PrivilegeManager privilegeManager) {
        this.manager = privilegeManager;
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return loadPrivilegesFromDb(voids);
    }

    protected Void loadPrivilegesFromDb(Void... voids) {
        Cursor cursor = null;
        try {
            cursor = DbManager.getAgent().getAppDatabase().query("privilege_item", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PrivilegeItem privilege = new PrivilegeItem();
                    PrivilegeManager.fillPrivilegeFromCursor(this.manager, cursor, privilege);
                    Logger.debug(PrivilegeManager.TAG, "onDbOpen parseCursorToPrivilegeItem \uff1a" + privilege.toString());
                    // Rows that share a sid overwrite each other, so the last one read stays
                    // cached.
                    this.manager.privilegeCache.put(privilege.getSid(), privilege);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.error(PrivilegeManager.TAG, " onDbOpen load Pirvilege list error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
