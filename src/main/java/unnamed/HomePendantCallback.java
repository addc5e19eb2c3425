/*
 * Parses the "activity_home_pendant" config JSON delivered to this callback and hands the pendant
 * settings to the room fragment's animation view. HomePendantLoader builds it and passes itself as
 * owner, which is how parsePendant reaches the fragment for its log tag and its view. The view
 * update is not applied here but posted as a RoomBannerRunnable.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.RoomMainFragment;

import org.json.JSONException;
import org.json.JSONObject;

class HomePendantCallback extends ResultCallback3 {
    final HomePendantLoader owner;

    HomePendantCallback(HomePendantLoader owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        parsePendant(resultCode, msg, (String)data);
    }

    public void parsePendant(int resultCode, String msg, String data) {
        boolean enableValue;
        // Only non-empty data is parsed; null or empty data produces no log line and no view
        // update.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int isEnableValue = jsonObject.getInt("is_enable");
                // Only the value 1 enables the pendant; 0 or any other integer disables it, and a
                // missing or non-integer key throws JSONException.
                enableValue = isEnableValue == 1;

                String iconUrl = jsonObject.getString("icon_url");
                String skipUrl = jsonObject.getString("skip_url");

                // isGif needs a non-empty URL whose extension equals "gif", e.g. an icon URL
                // ending in a.gif gives true and one ending in a.png gives false.
                boolean isGif = !TextUtils.isEmpty(iconUrl) && "gif".equals(FileUtils2.getFileExtension(iconUrl));
                Logger2.info(RoomMainFragment.logTagOf(owner.fragment), "HomePendant,enableValue = " + isEnableValue + ",skipUrl = " + skipUrl + ",iconUrl = " + iconUrl);

                // Posting to the view's queue runs the banner update later, on the thread that
                // handles that view, not inside this callback.
                RoomMainFragment.getAnimView(owner.fragment).post(new RoomBannerRunnable(this, enableValue, iconUrl, skipUrl, isGif));
            } catch (JSONException e) {
                e.printStackTrace();
                Logger2.error(RoomMainFragment.logTagOf(owner.fragment), "HomePendant,JSONException:" + e.getMessage());
            }
        }
    }
}
