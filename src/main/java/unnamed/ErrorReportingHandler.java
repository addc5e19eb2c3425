/*
 * Adds error analytics on top of BaseWxRequest's error handling. Every concrete handler shown
 * extends it directly or through the signed or encrypted bases. onError first lets the base class
 * handle the error, then, for codes outside a fixed set, sends an ON_HTTP_REQUEST_ERROR event with
 * the URL, status, message and client IP.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

public abstract class ErrorReportingHandler<T> extends BaseWxRequest<T> {
    public ErrorReportingHandler(Handler handler, ResponseCallback<T> callback) {
        super(handler, callback);
    }

    @Override
    protected void onError(RequestData request, int code, String msg) {
        // Runs before the filter, so base error handling happens for every code, including the
        // skipped ones.
        super.onError(request, code, msg);

        // Codes 0, 1010, 1011, 1000, 1003 and 1005 end here without an event; for example code
        // 1010 returns, and code 1004 is reported.
        boolean skip = (code == 0 || code == 1010
                || code == 1011
                || code == 1000
                || code == 1003
                || code == 1005);

        if (skip) {
            return;
        }

        // Any exception while building or sending the event is caught and logged, so analytics
        // cannot break error delivery.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // URL is recorded only when a request object was passed in.
            if (request != null)
                map.put("URL", request.getUrl());
            map.put("STATUS", Integer.toString(code));
            if (!TextUtils.isEmpty(msg))
                map.put("MSG", msg);
            map.put("ip", NetworkConfig.getClientIp());

            Analytics.onEvent(CocoCoreApplication.getInstance(), "ON_HTTP_REQUEST_ERROR", map);
        } catch (Exception e) {
            Logger2.debug(tag, "MobclickAgent.onEvent Exception", e);
        }
    }
}
