/*
 * Opens a database described by a DbConfig: onCreate runs every table's CREATE, and onUpgrade
 * recreates the per-version tables, then runs the other tables' upgrade statements. Each hook then
 * posts a SqliteEvent on the EventBus with the database and the config's enabled flag.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

class DbOpenHelper extends DbHelperBase {

    private DbConfig config = null;

    private EventBus eventBus = null;

    public DbOpenHelper(Context context, DbConfig config, EventBus eventBus) {
        super(context, config.name, config.path, null, config.version);
        this.config = config;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (config.tables != null) {
            for (DbTable table : config.tables) {
                db.execSQL(table.getCreateSql());
            }
        }
        // The event is posted only after every table exists, so listeners of the create event can
        // use the schema.
        eventBus.post("com.valnetec.core.db.event.onConnCreate", new SqliteEvent(0, db, config.enabled));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Logger.debug(Database.TAG, " onOpen db =" + db);
        eventBus.post("com.valnetec.core.db.event.onConnOpen", new SqliteEvent(0, db, config.enabled));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables listed for a version are (re)created; the rest only get their upgrade statements
        // when the old version is newer than the version they were last created in.
        Map<Class<? extends DbTable>, Integer> tableUpgradeVersionMap = new HashMap<Class<? extends DbTable>, Integer>();
        for (Map.Entry<Integer, DbTable[]> entry : config.upgradeTables.entrySet()) {

            int upgradeTo = entry.getKey();
            for (DbTable table : entry.getValue()) {
                // The map is keyed by class, so a table listed under several versions keeps the
                // version of the entry iterated last.
                tableUpgradeVersionMap.put(table.getClass(), upgradeTo);
                if (upgradeTo <= newVersion) {
                    db.execSQL(table.getCreateSql());
                }
            }
        }

        if (config.tables != null) {
            for (DbTable table : config.tables) {
                Integer upgradeTo = tableUpgradeVersionMap.get(table.getClass());
                // With upgradeTo 5, oldVersion 4 skips this table's upgrade statements and
                // oldVersion 6 runs them; a table not listed in upgradeTables uses 1, so only
                // oldVersion 2 or more runs them.
                if (oldVersion > ((upgradeTo == null) ? 1 : upgradeTo)) {
                    String[] sqls = table.getUpgradeSql(oldVersion, newVersion);
                    // A table may return null to mean it has no statements.
                    if (sqls != null) {
                        for (String sql : sqls) {
                            db.execSQL(sql);
                        }
                    }
                }
            }
        }
        eventBus.post("com.valnetec.core.db.event.onConnUpgrade", new SqliteEvent(0, db, config.enabled));

    }

}
