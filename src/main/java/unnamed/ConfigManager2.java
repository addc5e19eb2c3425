package unnamed;

import android.content.Context;

/**
 * The app's network configuration: one HttpConfig, which is also the host cache (the
 * domain-to-ips map the DNS task fills).
 */
public final class ConfigManager2 {
    private static final ConfigManager2 instance = new ConfigManager2();

    private final HttpConfig httpConfig = new HttpConfig();
    private Context context;

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return instance;
    }

    /**
     * Called by the Application before NetworkConfig.init.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    public HttpConfig getHostCache() {
        return httpConfig;
    }
}
