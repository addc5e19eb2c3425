/*
 * Posts a phone number and a code to the check_reg_code action on the login server, using the URL,
 * form parameters and JSON parsing that SignedRequestHandler supplies. The reply's result and
 * reason are always passed to fail, and parseJson returns null, so the callback never receives a
 * parsed value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CheckRegCodeHandler extends SignedRequestHandler<Object> {
    private String phoneNumber;
    private String code;

    public CheckRegCodeHandler(String phoneNumber, String code, ResponseCallback<Object> callback) {
        super(null, callback);
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    @Override
    protected Object parseJson(JSONObject jsonResult) {
        // An absent result field reads as -1, so a reply without it still reaches fail with a
        // code.
        int result = JsonUtils.getOrDefault(jsonResult, "result", -1);
        String reason = JsonUtils.getString(jsonResult,"reason");
        fail(result, reason);
        return null;
    }

    @Override
    protected String getAction() {
        return "check_reg_code";
    }

    @Override
    protected List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new NameValuePair("phone_number", phoneNumber));
        params.add(new NameValuePair("code", code));

        return params;
    }

    @Override
    protected Map<String, String> getHeaders() {
        // No extra headers; SignedRequestHandler forwards this null into RequestData.
        return null;
    }
}
