package unnamed;

/**
 * Letter case of pinyin output.
 */
public enum HanyuPinyinCaseType {
    UPPERCASE, LOWERCASE
}
