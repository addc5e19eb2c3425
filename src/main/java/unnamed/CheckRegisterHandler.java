/*
 * Posts one phone number to the check_register action on the login server through
 * SignedRequestHandler's request building. parseJson passes the reply's result and reason to fail
 * on every reply and returns null, so the outcome is carried only by that code and message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CheckRegisterHandler extends SignedRequestHandler<Object> {
    private String phoneNumber;

    public CheckRegisterHandler(String phoneNumber, ResponseCallback<Object> callback) {
        super(null, callback);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected Object parseJson(JSONObject jsonResult) {
        // Defaults to -1 when the reply has no result field.
        int result = JsonUtils.getOrDefault(jsonResult, "result", -1);
        String reason = JsonUtils.getString(jsonResult, "reason");
        fail(result, reason);
        return null;
    }

    @Override
    protected String getAction() {
        return "check_register";
    }

    @Override
    protected List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The only form parameter; it is sent as given, even if empty.
        params.add(new NameValuePair("phone_number", phoneNumber));

        return params;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }
}
