/*
 * Replaces the role_config table contents with the given roles inside one transaction. It then
 * clears the owner's in-memory role cache and saves the update time under "role_last_update_time".
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

class RoleConfigWriter implements DbInitializer {
	final AccountManager owner;
	final List roles;
	final long updateTime;

	RoleConfigWriter(final AccountManager manager, final List roles, final long modifyTime) {
		this.owner = manager;
		this.roles = roles;
		this.updateTime = modifyTime;
	}

	@Override
	public void init(final SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL("delete from role_config");
			for (final Object obj : roles) {
				final RoleConfig config = (RoleConfig) obj;
				db.execSQL(config.toInsertSql());
			}
			db.setTransactionSuccessful();
		} finally {
			// If any statement throws, the transaction rolls back and keeps the old rows, and the
			// propagating exception skips the cache clear and timestamp.
			db.endTransaction();
		}
		this.owner.roleCache.clear();
		PreferenceStore.getInstance(CocoCoreApplication.getContext()).putLong("role_last_update_time", updateTime);
	}
}
