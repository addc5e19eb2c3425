/*
 * Defines the contacts table, one profile row per uid, and supplies no upgrade statements.
 */
package unnamed;

public class ContactsTable implements DbTable {

    // 联系人表
    public String getTableName() {
        return "contacts";
    }

    // 创建联系人表
    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS '" + getTableName()
                + "' ( uid number primary key, name text, nickName text, headImgUrl text, " + "birthdate text,"
                + " gender number, city text, signature text, friendType number, remark text, begintime text,"
                + " level number, expValue number, id text,source text,game_ids text,lvl_up_exp number," + " phone_num text default '') ";
    }

    @Override
    public String[] getUpgradeSql(int oldVersion, int newVersion) {
        // An empty list means an existing contacts table keeps its old columns on upgrade, since
        // CREATE TABLE IF NOT EXISTS leaves an existing table as it is.
        return new String[0];
    }

}
