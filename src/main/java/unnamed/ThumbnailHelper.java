/*
 * Picks a thumbnail drawable and a base-bet label from a room type tag. A tag containing
 * "bullfight" carries a number after an underscore. For example, "bullfight_50" uses the prefix
 * "bullfight" to choose the icon and 50 for the text. A tag not in the table hides the image.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.HashMap;

public class ThumbnailHelper {
    public static final HashMap<String,Integer> thumbnailResources = new HashMap<>();

    static {
        thumbnailResources.put("boss", R.drawable.pic_thumbnails_monster);
        thumbnailResources.put("bullfight", R.drawable.icon_crow_item);
        thumbnailResources.put("paint",R.drawable.icon_nihuawocai01);
    }

    public static void setThumbnail(ImageView view, String type) {
        String tag = type;

        // Only bull-fight tags are cut down to their prefix; other tags must match a key exactly.
        if (isBullFightTag(type)){
            tag = getTagPrefix(type);
        }

        // An unknown or null tag hides the view, since isBullFightTag rejects null and
        // containsKey(null) is false for this map.
        if (!thumbnailResources.containsKey(tag)) {
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(thumbnailResources.get(tag));
        }
    }

    public static boolean isBullFightTag(String type){
       return !TextUtils.isEmpty(type) && type.contains("bullfight");
    }

    public static String getTagPrefix(String type){
        // A tag without an underscore comes back whole.
        return type.split("_")[0];
    }

    public static int getTagNumber(String type) {
        // "bullfight_50" gives 50 and "bullfight" gives 0; a non-numeric second part makes
        // Integer.parseInt throw NumberFormatException, which is not caught here.
        String[] arr = type.split("_");
        if (arr.length > 1) {
            return Integer.parseInt(arr[1]);
        }
        return 0;
    }

    public static void setBaseBetText(TextView textView,String type){
        if (isBullFightTag(type)){
            textView.setVisibility(View.VISIBLE);
            textView.setText("底注" + getTagNumber(type));
        }else {
            textView.setVisibility(View.GONE);
        }
    }

}
