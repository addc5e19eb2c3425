/*
 * Schema for the public table, one row per numeric uid. There are no upgrade steps, so
 * getUpgradeSql returns an empty array for every version.
 */
package unnamed;

public class PublicTable implements DbTable {
    public String getTableName() {
        return "public";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( "
                + "uid number primary key, "
                + "name text, "
                + "desc text, "
                + "headurl text, "
                + "publicType  number"
                + ") ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }
}
