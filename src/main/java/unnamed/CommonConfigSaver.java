/*
 * Replaces the whole common_config table with one server config map inside a single transaction,
 * then saves the change time and posts the config-update event, so lookups and the next
 * change-time check both see the new data.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valnetec.core.CocoCoreApplication;

import java.util.Iterator;
import java.util.Map;

class CommonConfigSaver implements DbInitializer {

    final CommonConfigManager owner;

    final Map configValues;

    final long changeTime;

    CommonConfigSaver(CommonConfigManager owner, Map configValues, long changeTime) {
      this.owner = owner;
      this.configValues = configValues;
      this.changeTime = changeTime;
    }

    @Override
    public void init(SQLiteDatabase db) {
          db.beginTransaction();
          try {
            // Old rows are removed first, so keys missing from the new config disappear; an empty
            // map leaves the table empty but still saves the time.
            db.delete("common_config", null, null);
            if (configValues.size() > 0) {
              for (Iterator it = configValues.entrySet().iterator(); it.hasNext() ;) {
                ContentValues cv = new ContentValues();
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
                cv.put("key", entry.getKey());
                cv.put("value", MessageUtil.getString(configValues, entry.getKey()));
                db.replace("common_config", null, cv);
              }
            }
            // Marked successful before the preference write, so an exception from the preference
            // or event step still commits the rows; an exception while inserting skips the time
            // write, so the next change-time check fetches again.
            db.setTransactionSuccessful();
            //本地数据库写入成功后再 保存配置最后修改时间
            PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getContext());
            store.putLong("config_last_change_time", changeTime);
            //通知通用配置已更新
            EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_COMMON_CONFIG_UPDATE", new IndexedValue());
          } catch (Exception e) {
            Logger2.error(owner.tag, "更新通用配置信息到数据库时失败.原因:" + e.getMessage());
          } finally {
            // The commit happens here, after the time was saved and the event posted.
            db.endTransaction();
          }
        }
  }
