/*
 * Represents a room tag with a title and two icon resource strings, built directly or from JSON.
 * The constructor forces tag and title to a non-empty pair, so getTag never returns null and
 * equals can compare tags alone.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomTagItem {
    private final String tag;
    private final CharSequence title;

    private String iconLightRes;
    private String iconNormalRes;

    public RoomTagItem(String tag, CharSequence title) {
        // If either part is null or empty, both are replaced together. For example, ("", "Music")
        // becomes ("hot", "热门房间").
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(title)) {
            tag = "hot";
            title = "热门房间";
        }
        this.tag = tag;
        this.title = title;
    }

    /**
     * Returns null when json is null or any of the four keys is missing, because getString throws
     * and item is assigned only after every field is read. Errors are printed, not rethrown.
     */
    public static RoomTagItem fromJson(JSONObject json) {
        RoomTagItem item = null;
        if (json != null) {
            try {
                String tag = json.getString("tag");
                String title = json.getString("title");
                RoomTagItem parsed = new RoomTagItem(tag, title);
                parsed.setIconLightRes(json.getString("iconLightRes"));
                parsed.setIconNormalRes(json.getString("iconNormalRes"));
                item = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return item;
    }

    public String getTag() {
        return tag;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getIconLightRes() {
        return iconLightRes;
    }

    public void setIconLightRes(String iconLightRes) {
        this.iconLightRes = iconLightRes;
    }

    public String getIconNormalRes() {
        return iconNormalRes;
    }

    public void setIconNormalRes(String iconNormalRes) {
        this.iconNormalRes = iconNormalRes;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their tags match, whatever their titles or icons.
        if (o == this) return true;
        if (o instanceof RoomTagItem) {
            RoomTagItem ro = (RoomTagItem) o;
            return ro.getTag().equals(tag);
        } else {
            return false;
        }
    }
}
