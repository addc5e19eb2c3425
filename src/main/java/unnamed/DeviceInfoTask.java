package unnamed;

import java.util.Map;

/**
 * Collects the device info for the tracker off the calling thread: keeps the utdid it was given
 * and hands the tracker config to the callback.
 */
final class DeviceInfoTask implements Runnable {
    final ConfigManager manager;
    final Map<String, String> deviceInfo;
    final ValueCallback callback;

    DeviceInfoTask(ConfigManager manager, Map<String, String> deviceInfo, ValueCallback callback) {
        this.manager = manager;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        String utdid = deviceInfo.get("utdid");
        if (utdid != null && utdid.length() > 0) {
            ApdidTokenStore.setUtdid(utdid);
        }
        if (callback != null) {
            callback.onValue(manager.createConfig());
        }
    }
}
