/*
 * Maps keys 1 through 6 to achievement image drawables; the map is filled once in a static block.
 */
package unnamed;

import com.valnetec.coco.R;

import java.util.HashMap;

public class IconResolver {
    private static HashMap<Integer, Integer> iconMap;

    static {
        iconMap = new HashMap<Integer, Integer>();
        iconMap.put(1, R.drawable.img_achieve_2);
        iconMap.put(2, R.drawable.img_achieve_3);
        iconMap.put(3, R.drawable.img_achieve_4);
        iconMap.put(4, R.drawable.img_achieve_5);
        iconMap.put(5, R.drawable.img_achieve_6);
        iconMap.put(6, R.drawable.img_achieve_7);
    }

    /**
     * Keys outside 1 to 6 have no entry, and unboxing the null lookup throws NullPointerException,
     * so callers must stay in range.
     */
    public static int getIconRes(int key) {
        return iconMap.get(key);
    }
}
