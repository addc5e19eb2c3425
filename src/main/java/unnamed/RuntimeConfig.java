package unnamed;

import java.util.UUID;

/**
 * Values of this run of the app for the device-security client: the app version code and an
 * arouse id made once per process start.
 */
public final class RuntimeConfig {
    private static final RuntimeConfig instance = new RuntimeConfig();

    private final String arouseId = UUID.randomUUID().toString();
    private int versionCode;

    private RuntimeConfig() {
    }

    public static RuntimeConfig getInstance() {
        return instance;
    }

    public String getArouseId() {
        return arouseId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
