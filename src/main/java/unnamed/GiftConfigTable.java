/*
 * Defines the gift_config_new table and its upgrade steps; the CREATE statement already lists
 * every column those steps add, so a new database needs none of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GiftConfigTable implements DbTable {
    @Override
    public String getCreateSql() {

        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' (itemid integer primary key, count integer , global_limit_day integer , "
                + "global_limit_total integer , html_param_type text, html_url text, res_url text, inbag integer, item_desc text, "
                + "item_icon1 text, item_icon2 text, item_icon3 text, item_icon4 text, item_name text, item_type text, "
                + "life integer, min_user_level integer, min_vip_level integer, money_type integer, personal_limit_day integer, "
                + "personal_limit_total integer, price integer, show_type text, time_off long, time_on long,"
                + " intimacy integer,honor integer,charm integer,charm_rate integer,ower_honor integer"
                + ",ower_charm integer,ower_charm_rate integer,expensive integer,corner_mark text,gold_price integer"
                + ",locked integer,lock_tips text,lock_redirect text" + ",expensive_icon text,item_version integer"
                + ",pos integer,gamecoin_price integer" + ")";
    }

    /**
     * This name is also written literally in each ALTER below, so changing it means changing those
     * strings too.
     */
    public String getTableName() {
        return "gift_config_new";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        final List<String> sqlList = new ArrayList<String>();

        // The steps are cumulative and in version order: oldVersion 15 yields pos and
        // gamecoin_price, two statements; oldVersion 9 yields all seven; 18 or more yields none.
        if (oldVersion <= 9) {
            sqlList.add("ALTER TABLE gift_config_new ADD locked integer");
            sqlList.add("ALTER TABLE gift_config_new ADD lock_tips text");
            sqlList.add("ALTER TABLE gift_config_new ADD lock_redirect text");
            sqlList.add("ALTER TABLE gift_config_new ADD item_version integer");
        }
        if (oldVersion <= 14) {
            sqlList.add("ALTER TABLE gift_config_new ADD expensive_icon text");
        }
        if (oldVersion <= 15) {
            sqlList.add("ALTER TABLE gift_config_new ADD pos integer");
        }
        // oldVersion 16 or 17 reaches only this step.
        if (oldVersion <= 17) {
            sqlList.add("ALTER TABLE gift_config_new ADD gamecoin_price integer");
        }

        final String[] sqls = new String[sqlList.size()];
        sqlList.toArray(sqls);
        return sqls;
    }

}
