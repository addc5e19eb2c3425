/*
 * Replaces the vest_config table with the given vests in one transaction. It then clears the
 * owner's vest cache, saves the update time under "vest_last_update_time" and posts a
 * vest-config-update event.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.valnetec.core.CocoCoreApplication;

import java.util.List;

class VestConfigWriter implements DbInitializer {
	final AccountManager owner;
	final List vests;
	final long updateTime;
	
	VestConfigWriter(final AccountManager manager, final List vest, final long updateTime) {
		this.owner = manager;
		this.vests = vest;
		this.updateTime = updateTime;
	}

	@Override
	public void init(final SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL("delete from vest_config");
			for (final Object obj : vests) {
				final VestConfig vestConfig = (VestConfig) obj;
				db.execSQL(vestConfig.toInsertSql());
			}
			db.setTransactionSuccessful();
		} finally {
			// A throwing insert rolls back to the old rows, and the exception skips the cache,
			// timestamp and event steps.
			db.endTransaction();
		}
		this.owner.vestCache.clear();
		PreferenceStore.getInstance(CocoCoreApplication.getContext()).putLong("vest_last_update_time", updateTime);
		EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_VEST_CONFIG_UPDATE", new EventParam());
	}
}
