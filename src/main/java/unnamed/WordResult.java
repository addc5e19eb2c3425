/*
 * A plain holder pairing recognized text with its list of segmented words.
 */
package unnamed;

import java.util.ArrayList;

class WordResult {

    /**
     * 分词结果
     */
    public ArrayList<String> words;
    /**
     * 识别出的文字结果，默认为NULL
     */
    public String text;
}
