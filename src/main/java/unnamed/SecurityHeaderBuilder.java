/*
 * Builds a new header map on each call from the package name, the app version name, fixed strings
 * and the "appchannel" parameter, which defaults to empty. The synchronized static method locks on
 * the class.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class SecurityHeaderBuilder {
    public synchronized static Map<String, String> buildHeaders(Context context, Map<String, String> paramsMap) {
        String channelId = StringUtil.getOrDefault(paramsMap, "appchannel", "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("AA1", context.getPackageName());
        headers.put("AA2", AppVersion.getInstance().getVersionName(context));
        headers.put("AA3", "security-sdk-token");
        headers.put("AA4", "3.2.2-20160830");
        headers.put("AA6", channelId);
        return headers;
    }
}
