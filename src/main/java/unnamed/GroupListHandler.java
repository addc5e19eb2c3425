/*
 * Requests the current user's group list from the group server's cli/get_group_list endpoint as an
 * encrypted request. It supplies no body fields, and a successful decrypted reply is returned as
 * is.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class GroupListHandler extends EncryptedRequestHandler<JSONObject> {

    public GroupListHandler(ResponseCallback<JSONObject> callback) {
        super(null, callback);
    }

    @Override
    protected JSONObject parseJson(JSONObject jsonResult) {
        return jsonResult;
    }

    @Override
    protected JSONObject buildPostBody() {
        // No fields; EncryptedRequestHandler swaps null for an empty object, so only uid, ts and
        // the encrypted empty body are sent.
        return null;
    }

    @Override
    protected String getBaseUrl() {
        return NetworkConfig.getGroupServer();
    }

    @Override
    protected String getEndpoint() {
        return "cli/get_group_list";
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }

}
