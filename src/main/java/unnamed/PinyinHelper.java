package unnamed;

import android.icu.text.Transliterator;

/**
 * Hanyu pinyin of Chinese characters, read with the platform's Han-Latin transliteration (one
 * reading per character).
 */
public class PinyinHelper {
    private static Transliterator hanToLatin;
    private static Transliterator latinToAscii;

    private static synchronized String transliterate(String text, boolean withTone) {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin");
            latinToAscii = Transliterator.getInstance("Latin-ASCII");
        }
        String latin = hanToLatin.transliterate(text);
        return withTone ? latin : latinToAscii.transliterate(latin);
    }

    /**
     * The readings of ch in the format's case and tone (tone marks, or none; a tone number is
     * given as none), or null when ch is not a Chinese character.
     */
    public static String[] toHanyuPinyinStringArray(char ch, HanyuPinyinOutputFormat format) {
        if (Character.UnicodeScript.of(ch) != Character.UnicodeScript.HAN) {
            return null;
        }
        boolean withTone = format != null && format.getToneType() == HanyuPinyinToneType.WITH_TONE_MARK;
        String pinyin = transliterate(String.valueOf(ch), withTone).trim();
        if (pinyin.length() == 0 || pinyin.equals(String.valueOf(ch))) {
            return null;
        }
        if (format != null && format.getCaseType() == HanyuPinyinCaseType.UPPERCASE) {
            pinyin = pinyin.toUpperCase();
        }
        return new String[] {pinyin};
    }
}
