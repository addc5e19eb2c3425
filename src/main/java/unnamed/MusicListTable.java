/*
 * Schema for music_list, where music_path is UNIQUE so each file path is stored once. Upgrades
 * from version 23 or earlier rebuild the table through a temporary copy so that it gets the
 * current layout, constraint included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MusicListTable implements DbTable {

    public String getTableName() {
        return "music_list";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' ( list_id integer, music_path text UNIQUE, modified_time number, lyric_path text ) ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        List<String> sqlList = new ArrayList<>();
        if (oldVersion <= 23) {
            String tempTableName = "temp_" + getTableName();
            // The rename has to come first: it frees the name, so getCreateSql's CREATE TABLE IF
            // NOT EXISTS actually builds a new table instead of being skipped.
            sqlList.add("ALTER TABLE " + getTableName() + " RENAME TO " + tempTableName);
            sqlList.add(getCreateSql());
            // Duplicate music_path values in the old table are skipped, so only one row per
            // path is kept under the UNIQUE constraint.
            sqlList.add("INSERT OR IGNORE INTO " + getTableName() + "(list_id,music_path,modified_time) SELECT list_id,music_path,modified_time FROM " + tempTableName);
            // lyric_path is not copied, so it is null in every migrated row. The temporary table
            // is dropped only after the copy has run.
            sqlList.add("DROP TABLE " + tempTableName);
        }
        return sqlList.toArray(new String[sqlList.size()]);
    }
}
