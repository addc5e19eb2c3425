/*
 * Maps a single digit or "-" to its picture drawable; the table is filled once when the class
 * loads.
 */
package unnamed;

import com.valnetec.common.R;

import java.util.HashMap;

public class PicNumberIcons
{

    private static HashMap<String, Integer> numberIconMap = new HashMap<String, Integer>();

    static
    {
        numberIconMap.put("0", R.drawable.pic_num_0);
        numberIconMap.put("1", R.drawable.pic_num_1);
        numberIconMap.put("2", R.drawable.pic_num_2);
        numberIconMap.put("3", R.drawable.pic_num_3);
        numberIconMap.put("4", R.drawable.pic_num_4);
        numberIconMap.put("5", R.drawable.pic_num_5);
        numberIconMap.put("6", R.drawable.pic_num_6);
        numberIconMap.put("7", R.drawable.pic_num_7);
        numberIconMap.put("8", R.drawable.pic_num_8);
        numberIconMap.put("9", R.drawable.pic_num_9);
        numberIconMap.put("-", R.drawable.pic_num_);

    }

    /**
     * num + "" turns null into "null", which has no entry. Any absent key returns null, and
     * unboxing it to int throws NullPointerException. E.g. "5" gives pic_num_5.
     */
    public static int getNumberIcon(String num)
    {
        return numberIconMap.get(num + "");
    }

}
