package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks for the H5 authorisation screen.
 */
public class AuthUtils {

    /**
     * Only http and https pages may be shown.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Appended to the web view's user agent so the page knows which app asks.
     */
    public static String getUserAgentSuffix(Context context) {
        return " AuthH5(" + context.getPackageName() + ")";
    }
}
