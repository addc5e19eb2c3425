/*
 * Schema for proxy_recharge_message, which has no primary key. order_id is UNIQUE, so a second row
 * with the same non-null order_id is rejected unless the insert names a conflict strategy. There
 * are no upgrade steps.
 */
package unnamed;

public class ProxyRechargeMessageTable implements DbTable {

    public String getTableName() {
        return "proxy_recharge_message";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ("
                + "user_uid number, "
                + "nick_name text, "
                + "head_url text, "
                + "recharge_text text, "
                + "order_id text UNIQUE, "
                + "unread_num number, "
                + "last_update_time number"
                + ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }
}
