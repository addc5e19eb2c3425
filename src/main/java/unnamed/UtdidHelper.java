/*
 * Copies utdid, tid and userId from extras, each defaulting to an empty string, into a new map and
 * passes it to ConfigManager's initTracker. It then returns DeviceUtil's device id, not any of the
 * passed values. The method is synchronized on the class, so concurrent calls run one at a time.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UtdidHelper {
	public static synchronized String getUtdid(Context context, Map<String, String> extras) {
		Map<String, String> params = new HashMap<>();
		String deviceParam = StringUtil.getString(extras, "utdid", "");
		String tid = StringUtil.getString(extras, "tid", "");
		String userId = StringUtil.getString(extras, "userId", "");
		params.put("utdid", deviceParam);
		params.put("tid", tid);
		params.put("userId", userId);
		ConfigManager.getInstance(context).initTracker(0, params, null);
		return DeviceUtil.getDeviceId(context);
	}
}
