package unnamed;

/**
 * The app's display name and distribution channel, set once by the Application.
 */
public final class AppInfo {
    private static volatile String appName = "";
    private static volatile String channel = "";

    private AppInfo() {
    }

    public static void setAppName(String name) {
        appName = name == null ? "" : name;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setChannel(String value) {
        channel = value == null ? "" : value;
    }

    public static String getChannel() {
        return channel;
    }
}
