/*
 * Defines the hist_search_key table; its primary key on key and source lets one key be stored once
 * per source. It supplies no upgrade statements.
 */
package unnamed;

public class SearchHistoryTable implements DbTable {

    public String getTableName() {
        return "hist_search_key";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' (key text,source text,time text, constraint  "
                + getTableName() + "_pk  primary key (key,source ))";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }

}
