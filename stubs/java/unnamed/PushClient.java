package unnamed;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's client (the SDK is not available here): registering and
 * setting aliases or accounts does nothing, and no result is ever reported.
 */
public class PushClient {

    public static void register(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void setAliasOnLogout(Context context, String alias, String category) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
