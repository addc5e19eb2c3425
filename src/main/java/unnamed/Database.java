package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One SQLite database of the app: a subclass names the file, the version and the tables.
 * Queries run on the calling thread; writes and tasks run in order on the database's own thread,
 * and their ValueCallback2 gets (0, result) or (-1, null) on the main thread. Before open() and
 * after close() queries give null and writes report -1.
 */
public abstract class Database {
    public static final String TAG = "Database";

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DbOpenHelper helper;
    private volatile SQLiteDatabase db;

    /** Tables to create again when upgrading to the version that is the key. */
    protected abstract Map<Integer, DbTable[]> getUpgradeTables();

    public abstract int getVersion();

    /** A prebuilt database in the assets, or null. */
    public abstract String getAssetPath();

    public abstract String getDbFileName();

    public abstract String getDefaultDbName();

    public abstract DbTable[] getTables();

    /**
     * Opens (creating or upgrading) the file; userData marks the signed-in user's database, whose
     * open event the managers load their data on.
     */
    public synchronized void open(Context context, boolean userData) {
        if (db != null) {
            return;
        }
        DbConfig config = new DbConfig();
        config.name = getDbFileName();
        config.version = getVersion();
        config.tables = getTables();
        Map<Integer, DbTable[]> upgrade = getUpgradeTables();
        if (upgrade != null) {
            config.upgradeTables.putAll(upgrade);
        }
        config.enabled = userData;
        helper = new DbOpenHelper(context, config, EventBus.getInstance());
        db = helper.getWritableDatabase();
        Logger2.info(TAG, "open %s version %d", config.name, config.version);
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        db = null;
    }

    public boolean isOpen() {
        return db != null;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return db;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        SQLiteDatabase d = db;
        if (d == null) {
            Logger2.warn(TAG, "query %s on a closed database", table);
            return null;
        }
        return d.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /** As query above, returning at most limit rows. */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase d = db;
        if (d == null) {
            Logger2.warn(TAG, "query %s on a closed database", table);
            return null;
        }
        return d.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase d = db;
        if (d == null) {
            Logger2.warn(TAG, "rawQuery on a closed database");
            return null;
        }
        return d.rawQuery(sql, selectionArgs);
    }

    /** Inserts a row; the callback gets the row id. */
    public void insert(final String table, final String nullColumnHack, final ContentValues values, ValueCallback2<Long> callback) {
        write(callback, new Write() {
            @Override
            public Long run(SQLiteDatabase d) {
                return d.insertOrThrow(table, nullColumnHack, values);
            }
        });
    }

    /** Inserts or replaces a row; the callback gets the row id. */
    public void replace(final String table, final String nullColumnHack, final ContentValues values, ValueCallback2<Long> callback) {
        write(callback, new Write() {
            @Override
            public Long run(SQLiteDatabase d) {
                return d.replaceOrThrow(table, nullColumnHack, values);
            }
        });
    }

    /** Updates rows; the callback gets how many changed. */
    public void update(final String table, final ContentValues values, final String where, final String[] whereArgs, ValueCallback2<Long> callback) {
        write(callback, new Write() {
            @Override
            public Long run(SQLiteDatabase d) {
                return (long) d.update(table, values, where, whereArgs);
            }
        });
    }

    /** Deletes rows; the callback gets how many went. */
    public void delete(final String table, final String where, final String[] whereArgs, ValueCallback2<Long> callback) {
        write(callback, new Write() {
            @Override
            public Long run(SQLiteDatabase d) {
                return (long) d.delete(table, where, whereArgs);
            }
        });
    }

    /** Runs a task against the open database on the database's thread. */
    public void execute(final DbInitializer task) {
        write(null, new Write() {
            @Override
            public Long run(SQLiteDatabase d) {
                task.init(d);
                return 0L;
            }
        });
    }

    public void runTask(DbInitializer task) {
        execute(task);
    }

    public void submit(DbInitializer task) {
        execute(task);
    }

    private interface Write {
        Long run(SQLiteDatabase d);
    }

    private void write(final ValueCallback2<Long> callback, final Write write) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                Long result = null;
                int code = -1;
                SQLiteDatabase d = db;
                if (d != null) {
                    try {
                        result = write.run(d);
                        code = 0;
                    } catch (RuntimeException e) {
                        Logger2.error(TAG, "database write failed", e);
                    }
                } else {
                    Logger2.warn(TAG, "write on a closed database %s", getClass().getSimpleName());
                }
                if (callback != null) {
                    final int resultCode = code;
                    final Long value = result;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(resultCode, value);
                        }
                    });
                }
            }
        });
    }
}
