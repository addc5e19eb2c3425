/*
 * Receives a config JSON string and, on success, passes it as a JSONArray to the owner's
 * parseSpecialGifts.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

class GroupConfigCallback extends ResultCallback3 {

    final GiftManager owner;


    GroupConfigCallback(GiftManager giftManager, Object cookie) {
        super(cookie);
        owner = giftManager;
    }

    @Override
    public void onResult(int code, String msg, Object result)
    {
        onConfigLoaded(code,msg,(String)result);

    }

    public void onConfigLoaded(int errCode, String errMsg, String configJson)
    {
        if(errCode == 0){
            Logger2.debug(owner.tag, "configJson: " + configJson);
            // A null or empty string is skipped. A string that is not a JSON array throws
            // JSONException, which is only printed, so parseSpecialGifts is not called for that
            // result.
            if(!TextUtils.isEmpty(configJson)){
                try {
                    JSONArray array = new JSONArray(configJson);
                    owner.parseSpecialGifts(array);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
