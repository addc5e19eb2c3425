package unnamed;

/**
 * How tones appear in pinyin output: a trailing number, a mark on the vowel, or not at all.
 */
public enum HanyuPinyinToneType {
    WITH_TONE_NUMBER, WITH_TONE_MARK, WITHOUT_TONE
}
