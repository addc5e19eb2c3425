/*
 * Settings for one database, read by DbOpenHelper: name, path, version, tables, the tables listed
 * per upgrade version, and an enabled flag.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.Map;

final class DbConfig {

    String name;

    String path;

    int version;

    DbTable[] tables;

    /**
     * Each key is a schema version; DbOpenHelper runs the CREATE of each listed table whose key is
     * at most the new version.
     */
    Map<Integer, DbTable[]> upgradeTables = new ArrayMap<Integer, DbTable[]>();

    boolean enabled = false;

    public DbConfig() {

    }

    public DbConfig copy() {
        DbConfig dst = new DbConfig();
        dst.name = this.name;
        dst.path = this.path;
        dst.version = this.version;
        if (this.tables != null) {
            dst.tables = new DbTable[this.tables.length];
            System.arraycopy(this.tables, 0, dst.tables, 0, this.tables.length);
        }
        dst.enabled = this.enabled;
        // A copy gets its own tables array and map, but it shares the DbTable objects and the
        // per-version arrays with the source.
        if (this.upgradeTables.size() > 0) {
            dst.upgradeTables.clear();
            for (Map.Entry<Integer, DbTable[]> entry : this.upgradeTables.entrySet()) {
                dst.upgradeTables.put(entry.getKey(), entry.getValue());
            }
        }
        return dst;
    }
}
