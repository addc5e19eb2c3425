/*
 * Defines the search history table, with one row per query text plus an integer timestamp;
 * upgrades run no statements.
 */
package unnamed;

public class SearchHistoryTable2 implements DbTable {

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS 'my_search_history' (query_text text primary key, timestamp integer)";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[0];
    }
}
