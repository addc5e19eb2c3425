/*
 * Extracts err_no from a server JSON reply, looking in order at the top level, then the result of
 * the first idxs entry, then a top-level result object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorParser {

    // 解析json 返回其中的err_no
    public static int getErrorNo(String strResult)
            throws JSONException {
        // Text that is not JSON, a missing key or an empty idxs array throws JSONException, which
        // callers must handle.
        JSONObject idxsJsonObject = new JSONObject(strResult);
        if (idxsJsonObject.has("err_no")) {
            return idxsJsonObject.getInt("err_no");
        } else {
            if (idxsJsonObject.has("idxs")) {
                JSONArray idxsJsonArray = idxsJsonObject.getJSONArray("idxs");
                // 取第一个idx 返回其result的err_no
                JSONObject arrayObject = idxsJsonArray.getJSONObject(0);
                JSONObject resultJson = arrayObject.getJSONObject("result");
                return resultJson.getInt("err_no");
            } else {
                // 解析result 返回err_No
                JSONObject resultJson = idxsJsonObject.getJSONObject("result");
                return resultJson.getInt("err_no");
            }
        }
    }
}
