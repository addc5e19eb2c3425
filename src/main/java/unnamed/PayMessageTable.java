/*
 * Schema for pay_message, keyed by a text id. It has no upgrade steps, so getUpgradeSql returns an
 * empty array whatever the versions. CREATE TABLE IF NOT EXISTS leaves an existing table as it is.
 */
package unnamed;

public class PayMessageTable implements DbTable {

    public String getTableName() {
        return "pay_message";
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ( "
                + "id text primary key, "
                + "order_id text, "
                + "total_diamond number, "
                + "delta_diamond number, "
                + "trade_no text, "
                + "fee_cash number, "
                + "time_pay text, "
                + "send_time text "
                + ")";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        return new String[]{};
    }
}
