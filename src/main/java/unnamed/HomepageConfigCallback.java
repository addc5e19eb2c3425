/*
 * Turns the "homepage_config" JSON array into RoomTagItem entries and gives them to the room
 * fragment's indicator. HomepageConfigLoader reads the channel flag and fixes skipBull when it
 * builds this callback, so the filter matches the flag at request time.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomepageConfigCallback extends ResultCallback3 {
    final HomepageConfigLoader owner;
    /**
     * When true, items whose tag equals "bull" are left out of the list.
     */
    final boolean skipBull;

    HomepageConfigCallback(HomepageConfigLoader owner, Object context, boolean skipBull) {
        super(context);
        this.owner = owner;
        this.skipBull = skipBull;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        parseHomepageConfig(resultCode, msg, (String)data);
    }

    public void parseHomepageConfig(int resultCode, String msg, String data) {
        // A non-zero result code or empty data leaves the indicator's current data unchanged.
        if (resultCode == 0) {
            ArrayList<RoomTagItem> list = new ArrayList<>(4);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        if (itemObject != null) {
                            // Items for which fromJson returns null are skipped rather than added.
                            RoomTagItem item = RoomTagItem.fromJson(itemObject);
                            // Example: with skipBull true and tags "radio", "bull", "wolf", the
                            // list ends up holding radio and wolf.
                            if (item != null && (!skipBull || !"bull".equals(item.getTag()))) {
                                list.add(item);
                            }
                        }
                    }
                    // setData runs only after the whole array parses; an exception partway through
                    // means the indicator receives nothing, not a partial list.
                    RoomMainFragment.getIndicator(owner.fragment).setData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    list.clear();
                }
            }
        }
    }
}
