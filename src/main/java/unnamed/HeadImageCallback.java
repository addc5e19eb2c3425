/*
 * Handles a response listing head-image URLs by storing one of them in owner.headImageCache.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class HeadImageCallback extends ResponseCallback<JSONArray> {
    final AccountManager owner;

    HeadImageCallback (AccountManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONArray> req, int code, String err, JSONArray arr) {
        String headImgUrl = null;
        // The cache is cleared before the code check, so a failed, empty or unreadable response
        // leaves it as an empty string.
        this.owner.headImageCache = "";
        if (code != 0) {
            Logger.w(this.owner.tag, String.format("pullAndSaveRandomHeadImageList() onResult code = %s,msg = %s", new Object[]{Integer.valueOf(code), err}));
            return;
        }
        if (arr != null && arr.length() > 0) {
            // pick an entry based on the current time
            try {
                // The index is the current time in milliseconds modulo the array length; with 5
                // entries and a time ending in ...1003 ms, 1003 % 5 = 3 picks entry 3.
                headImgUrl = arr.getString((int) (System.currentTimeMillis() % ((long) arr.length())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (headImgUrl != null) {
            this.owner.headImageCache = headImgUrl;
        }
    }
}
