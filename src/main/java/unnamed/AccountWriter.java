/*
 * Writes the owner's current account into the my_account table as one row inside a transaction.
 * init binds each field of owner.myAccount to an insert-or-replace statement, so a row that
 * clashes on a unique key is replaced rather than duplicated. Errors are logged and swallowed, so
 * the caller never learns that a write failed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

class AccountWriter implements DbInitializer {
    final AccountManager owner;

    AccountWriter(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void init(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            // The column order fixes the bind indexes below: 22 placeholders, one per listed
            // column.
            SQLiteStatement st = db.compileStatement(
                    "insert or replace into my_account(uid,id,nickname,head_img_url,city,signature,self_desc,gender,phone_num,status,games,birthdate,login_protected,varify_added," +
                            "stealth_for_nearby,stealth_for_game_zone,bar_permission,topic_permission,current_level,current_exp_value,need_up_exp_value,charm_value) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.bindLong(1, this.owner.myAccount.uid);
            // Each text value goes through AccountManager.firstNonEmpty with an empty-string
            // alternative before binding.
            st.bindString(2, AccountManager.firstNonEmpty(owner, this.owner.myAccount.id, ""));
            st.bindString(3, AccountManager.firstNonEmpty(owner, this.owner.myAccount.nickname, ""));
            st.bindString(4, AccountManager.firstNonEmpty(owner, this.owner.myAccount.headImgUrl,""));
            st.bindString(5, AccountManager.firstNonEmpty(owner, this.owner.myAccount.city, ""));
            st.bindString(6, AccountManager.firstNonEmpty(owner, this.owner.myAccount.sign,""));
            st.bindString(7, AccountManager.firstNonEmpty(owner, this.owner.myAccount.selfDesc,""));
            st.bindLong(8, this.owner.myAccount.sex);
            st.bindString(9, AccountManager.firstNonEmpty(owner, this.owner.myAccount.phoneNumber,""));
            st.bindString(10, AccountManager.firstNonEmpty(owner, this.owner.myAccount.status,""));
            // The games column is always written as an empty string, whatever the account holds.
            st.bindString(11, "");
            st.bindString(12, AccountManager.firstNonEmpty(owner, this.owner.myAccount.birthdate,""));
            st.bindLong(13, this.owner.myAccount.loginProtected);
            st.bindLong(14, this.owner.myAccount.verifyForAdded);
            st.bindLong(15, this.owner.myAccount.stealthForNearby);
            st.bindLong(16, this.owner.myAccount.stealthForGameZone);
            st.bindLong(17, this.owner.myAccount.barPermission);
            st.bindLong(18, this.owner.myAccount.topicPermission);
            st.bindLong(19, this.owner.myAccount.currentLevel);
            st.bindLong(20, this.owner.myAccount.currentExp);
            st.bindLong(21, this.owner.myAccount.needUpExp);
            st.bindLong(22, this.owner.myAccount.charm);
            st.execute();
            st.clearBindings();
            Logger.i(this.owner.tag, "已成功完将我的信息插入Db.");
            // Marking the transaction successful before endTransaction is what commits the insert;
            // without it endTransaction rolls it back.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.i(this.owner.tag, "将我的信息插入Dd失败." + e.getMessage());
            // The transaction is ended only if the database is still open and a transaction is
            // active, so a failure in beginTransaction itself does not trigger a second error;
            // ending here without success rolls the insert back.
            if (db != null && db.isOpen()) {
                boolean inTrans = db.inTransaction();
                if(inTrans) {
                    db.endTransaction();
                }
            }
        }
    }
}
