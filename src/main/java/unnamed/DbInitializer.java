/*
 * Single-method interface that hands an SQLiteDatabase to an init call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DbInitializer {
    void init(SQLiteDatabase db);
}
