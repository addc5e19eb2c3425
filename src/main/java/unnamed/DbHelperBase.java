package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * SQLiteOpenHelper that can keep its file in a given folder: with a path the file is path/name,
 * otherwise the app's database folder holds it.
 */
abstract class DbHelperBase extends SQLiteOpenHelper {

    DbHelperBase(Context context, String name, String path, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, path == null || path.length() == 0 ? name : new File(path, name).getAbsolutePath(), factory, version);
    }
}
