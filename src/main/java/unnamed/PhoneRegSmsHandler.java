/*
 * Requests a registration SMS for a phone number from the login server's reg_sms action, adding
 * the platform name as app when it has one. Every reply's result and reason go to fail, and
 * parseJson returns null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhoneRegSmsHandler extends SignedRequestHandler<Object> {
    private String phoneNumber;

    public PhoneRegSmsHandler(String phoneNumber, ResponseCallback<Object> callback) {
        super(null, callback);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected Object parseJson(JSONObject jsonResult) {
        // Defaults to -1 when result is absent.
        int result = JsonUtils.getOrDefault(jsonResult, "result", -1);
        String reason = JsonUtils.getString(jsonResult, "reason");
        fail(result, reason);
        return null;
    }

    @Override
    protected String getAction() {
        return "reg_sms";
    }

    @Override
    protected List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new NameValuePair("phone_number", phoneNumber));
        String platName = PlatformUtils.getPlatformName();
        // An empty or null platform name omits app, leaving only phone_number.
        if (! TextUtils.isEmpty(platName))
            params.add(new NameValuePair("app", platName));
        return params;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }
}
