/*
 * Schema for vest_config, keyed by vest_key and assembled with a StringBuilder. There are no
 * upgrade steps, so getUpgradeSql returns an empty array for every version pair.
 */
package unnamed;

public class VestConfigTable implements DbTable {

    public String getTableName() {
        return "vest_config";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' ( ");
        sql.append("vest_key text primary key, ");
        sql.append("vest_img text, ");
        sql.append("vest_big_img text ");
        sql.append(") ");
        return sql.toString();
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }

}
