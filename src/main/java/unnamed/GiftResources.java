package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

/**
 * The pictures of the gift bubbles' combo numbers: one per digit and for the "x" sign, in a colour
 * per gift level (drawables named gift_num_<level>_<key>, the level-0 set when a level has none).
 */
public final class GiftResources {

    private GiftResources() {
    }

    public static int getResId(String key, int level) {
        Context context = CocoCoreApplication.getAppContext();
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier("gift_num_" + level + "_" + key, "drawable", pkg);
        if (id == 0) {
            id = context.getResources().getIdentifier("gift_num_0_" + key, "drawable", pkg);
        }
        return id;
    }
}
