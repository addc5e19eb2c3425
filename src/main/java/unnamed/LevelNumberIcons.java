/*
 * Maps a level type and one level character to a digit drawable, giving five styles of level
 * numbers. The table is filled once in the static block and only read afterwards, so reads after
 * class loading need no locking.
 */
package unnamed;

import com.valnetec.common.R;

import java.util.HashMap;

public class LevelNumberIcons {

    /**
     * Keys take the form <levelType>_<character>, e.g. "3_7" for style 3, digit 7.
     */
    private static HashMap<String, Integer> levelIconMap = new HashMap<>();

    static {
        // Each type from 1 to 5 has the digits 0 to 9 and an x entry.
        levelIconMap.put("1_0", R.drawable.num_lv1_0);
        levelIconMap.put("1_1", R.drawable.num_lv1_1);
        levelIconMap.put("1_2", R.drawable.num_lv1_2);
        levelIconMap.put("1_3", R.drawable.num_lv1_3);
        levelIconMap.put("1_4", R.drawable.num_lv1_4);
        levelIconMap.put("1_5", R.drawable.num_lv1_5);
        levelIconMap.put("1_6", R.drawable.num_lv1_6);
        levelIconMap.put("1_7", R.drawable.num_lv1_7);
        levelIconMap.put("1_8", R.drawable.num_lv1_8);
        levelIconMap.put("1_9", R.drawable.num_lv1_9);
        levelIconMap.put("1_x", R.drawable.num_lv1_x);

        levelIconMap.put("2_0", R.drawable.num_lv2_0);
        levelIconMap.put("2_1", R.drawable.num_lv2_1);
        levelIconMap.put("2_2", R.drawable.num_lv2_2);
        levelIconMap.put("2_3", R.drawable.num_lv2_3);
        levelIconMap.put("2_4", R.drawable.num_lv2_4);
        levelIconMap.put("2_5", R.drawable.num_lv2_5);
        levelIconMap.put("2_6", R.drawable.num_lv2_6);
        levelIconMap.put("2_7", R.drawable.num_lv2_7);
        levelIconMap.put("2_8", R.drawable.num_lv2_8);
        levelIconMap.put("2_9", R.drawable.num_lv2_9);
        levelIconMap.put("2_x", R.drawable.num_lv2_x);

        levelIconMap.put("3_0", R.drawable.num_lv3_0);
        levelIconMap.put("3_1", R.drawable.num_lv3_1);
        levelIconMap.put("3_2", R.drawable.num_lv3_2);
        levelIconMap.put("3_3", R.drawable.num_lv3_3);
        levelIconMap.put("3_4", R.drawable.num_lv3_4);
        levelIconMap.put("3_5", R.drawable.num_lv3_5);
        levelIconMap.put("3_6", R.drawable.num_lv3_6);
        levelIconMap.put("3_7", R.drawable.num_lv3_7);
        levelIconMap.put("3_8", R.drawable.num_lv3_8);
        levelIconMap.put("3_9", R.drawable.num_lv3_9);
        levelIconMap.put("3_x", R.drawable.num_lv3_x);

        levelIconMap.put("4_0", R.drawable.num_lv4_0);
        levelIconMap.put("4_1", R.drawable.num_lv4_1);
        levelIconMap.put("4_2", R.drawable.num_lv4_2);
        levelIconMap.put("4_3", R.drawable.num_lv4_3);
        levelIconMap.put("4_4", R.drawable.num_lv4_4);
        levelIconMap.put("4_5", R.drawable.num_lv4_5);
        levelIconMap.put("4_6", R.drawable.num_lv4_6);
        levelIconMap.put("4_7", R.drawable.num_lv4_7);
        levelIconMap.put("4_8", R.drawable.num_lv4_8);
        levelIconMap.put("4_9", R.drawable.num_lv4_9);
        levelIconMap.put("4_x", R.drawable.num_lv4_x);

        levelIconMap.put("5_0", R.drawable.num_lv5_0);
        levelIconMap.put("5_1", R.drawable.num_lv5_1);
        levelIconMap.put("5_2", R.drawable.num_lv5_2);
        levelIconMap.put("5_3", R.drawable.num_lv5_3);
        levelIconMap.put("5_4", R.drawable.num_lv5_4);
        levelIconMap.put("5_5", R.drawable.num_lv5_5);
        levelIconMap.put("5_6", R.drawable.num_lv5_6);
        levelIconMap.put("5_7", R.drawable.num_lv5_7);
        levelIconMap.put("5_8", R.drawable.num_lv5_8);
        levelIconMap.put("5_9", R.drawable.num_lv5_9);
        // Only type 5 has a + entry, so getLevelIcon("+", 4) finds no key.
        levelIconMap.put("5_+", R.drawable.num_lv5_add);
        levelIconMap.put("5_x", R.drawable.num_lv5_x);

    }

    /**
     * Builds the key from both arguments, e.g. getLevelIcon("7", 3) looks up "3_7" and returns
     * num_lv3_7. level must be a single character present for that type. A multi-digit string such
     * as "12", or a type outside 1 to 5, gives a null Integer, and intValue then throws
     * NullPointerException.
     */
    public static int getLevelIcon(String level,  int levelType) {
        return levelIconMap.get(levelType + "_" + level).intValue();
    }



}
