/*
 * Fetches a family's member list from the family server's cli/mem_list endpoint as an encrypted
 * request. The post body holds family_uid and, when positive, a status filter. A successful
 * decrypted reply is handed back unchanged as a JSONObject. The class extends the raw
 * EncryptedRequestHandler type, so the callback's type is unchecked.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMemberListHandler extends EncryptedRequestHandler {
    /**
     * Tag used only for this class's JSON-building log message.
     */
    private  final String logTag = "GetFamilyMemberListHandler";
    private int familyUid;
    private int status;

    public FamilyMemberListHandler(int familyUid, int status, ResponseCallback callback) {
        super(null, callback);
        this.familyUid = familyUid;
        this.status = status;
    }

    @Override
    protected JSONObject parseJson(JSONObject jsonResult) {
        // Returns the decrypted reply unchanged; it is reached only when result is 0.
        return jsonResult;
    }

    @Override
    protected JSONObject buildPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("family_uid", familyUid);
            // status 0 or negative leaves the key out, so the server receives only family_uid.
            if (status > 0)
                jsonObject.put("status", status);
        } catch (JSONException e) {
            // On failure the object built so far is still returned and encrypted.
            Logger2.debug(logTag, "getPostJSONObiect JSONException", e);
        }
        return jsonObject;
    }

    @Override
    protected String getBaseUrl() {
        return NetworkConfig.getFamilyServer();
    }

    @Override
    protected String getEndpoint() {
        return "cli/mem_list";
    }

    @Override
    protected Map<String, Integer> getHeaders() {
        return null;
    }

}
