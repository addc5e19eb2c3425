/*
 * Schema for role_config, keyed by a text tag, with every column declared as text. There are no
 * upgrade steps, so getUpgradeSql always returns an empty array.
 */
package unnamed;

public class RoleConfigTable implements DbTable {

    public String getTableName() {
        return "role_config";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( "
                + "tag text primary key, "
                + "name text, "
                + "icon_l text, "
                + "icon_s text, "
                + "icon text, "
                + "color text, "
                + "rank text "
                + ") ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }

}
