/*
 * EventData2 carrying an SQLiteDatabase and flags, plus the enabled flag that DbOpenHelper copies
 * from DbConfig.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteEvent extends EventData2<SQLiteDatabase> {
    public boolean enabled = false;

    public SqliteEvent(int flags, SQLiteDatabase sqlObj, boolean enabled) {
        super(flags, sqlObj);
        this.enabled = enabled;
    }

}
