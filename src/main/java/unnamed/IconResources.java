/*
 * Maps the integers 0 to 9 to the drawables icon_0 through icon_9, filled once at class load and
 * read through getIconResource.
 */
package unnamed;

import com.valnetec.common.R;

import java.util.HashMap;

public class IconResources {
    private static HashMap<Integer, Integer> iconResources = new HashMap<>();

    static {
        iconResources.put(0, R.drawable.icon_0);
        iconResources.put(1, R.drawable.icon_1);
        iconResources.put(2, R.drawable.icon_2);
        iconResources.put(3, R.drawable.icon_3);
        iconResources.put(4, R.drawable.icon_4);
        iconResources.put(5, R.drawable.icon_5);
        iconResources.put(6, R.drawable.icon_6);
        iconResources.put(7, R.drawable.icon_7);
        iconResources.put(8, R.drawable.icon_8);
        iconResources.put(9, R.drawable.icon_9);
    }

    public static int getIconResource(int key){
        return iconResources.get(key);
    }
}
