/*
 * Static helpers over private SharedPreferences files named by spName: one reads a string with a
 * default, and the other writes a map of strings in a single commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class SharedPreferencesUtils {
	/**
	 * 获取保存的String
	 */
	public static String getPreference(Context context, String spName,
			String key, String defValue) {
		SharedPreferences preferences = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
		// Returns defValue when the key is absent.
		return preferences.getString(key, defValue);
	}

	/**
	 * 保存多条数据到SharedPreferences中
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            要保存的数据<key,value>
	 */
	public static void savePreferences(Context context, String spName,
			Map<String, String> data) {
		SharedPreferences.Editor editor = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
		if (null != editor) {
			Set<String> keys = data.keySet();
			for (String key : keys) {
				editor.putString(key, data.get(key));
			}
			// commit writes synchronously on the calling thread; a null map value removes that
			// key, as putString(key, null) does.
			editor.commit();
		}
	}
}
