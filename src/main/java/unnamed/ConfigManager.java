/*
 * Process-wide singleton holding the first Context it is given, used to gather identifiers into a
 * ShareInfo and to start tracker setup. getInstance creates the instance lazily under a static
 * lock, and later calls ignore their Context argument. initTracker compares the stored arouse id
 * with the runtime one, clears several caches when they differ, saves the new id, then hands a map
 * of device fields to a DeviceInfoTask run on TaskExecutor.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private static ConfigManager instance;
    Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner one stops two threads that both saw null from each creating an instance.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static initializers run when the class is initialized, before any call to getInstance, so
     * lock is already set even though it is declared below.
     */
    private static Object lock = new Object();

    public synchronized ShareInfo createConfig() {
        ShareInfo shareInfo = new ShareInfo(this);
        // Any Throwable stops the filling at the failing step; fields set before it stay, the rest
        // keep their defaults, and the object is still returned.
        try {
            shareInfo.title = DeviceIdHelper.getId(context, "");
            shareInfo.subtitle = SecurityPrefs.getCachedValue(context);
            shareInfo.iconUrl = DeviceIdHelper.getLocalId(context);
            shareInfo.linkUrl = ClientStamp.get();
        } catch (Throwable t) {

        }
        return shareInfo;
    }

    public void initTracker(int versionCode, Map<String, String> params, ValueCallback valueCallback) {
        RuntimeConfig.getInstance().setVersionCode(versionCode);
        String lastArouseId = SecurityPrefs.getArouseId(context);
        String arouseId = RuntimeConfig.getInstance().getArouseId();
        // Caches are cleared only when a stored id exists and differs; on a first run the stored
        // id is blank, so nothing is cleared but the new id is still saved below.
        if (StringUtil.isNotBlank(lastArouseId) && !StringUtil.isEqual(lastArouseId, arouseId)) {
            TokenCache.clear(context);
            DeviceCache.clear(context);
            EnvCache.clear(context);
            SessionStore.clearAll();
        }
        if (!StringUtil.isEqual(lastArouseId, arouseId)) {
            SecurityPrefs.saveArouseId(context, arouseId);
        }
        String utdid = StringUtil.getOrDefault(params, "utdid", "");
        String tid = StringUtil.getOrDefault(params, "tid", "");
        String userId = StringUtil.getOrDefault(params, "userId", "");
        // A blank utdid, such as one made only of spaces, is sent as an empty string.
        if (StringUtil.isBlank(utdid)) {
            utdid = "";
        }
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("utdid", utdid);
        deviceInfo.put("tid", tid);
        deviceInfo.put("userId", userId);
        deviceInfo.put("appName", "");
        deviceInfo.put("appKeyClient", "");
        deviceInfo.put("appchannel", "");
        // initTracker returns after handing the task to the executor; the result reaches
        // valueCallback through DeviceInfoTask.
        TaskExecutor.getInstance().execute(new DeviceInfoTask(this, deviceInfo, valueCallback));
    }
}
