package unnamed;

/**
 * The index letter of a (pinyin) name for alphabetic lists: its first letter, or "#" when it
 * starts with anything else; "" for an empty name.
 */
public final class FirstLetterUtils {
    private FirstLetterUtils() {
    }

    public static String getFirstLetter(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        char c = text.charAt(0);
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }
}
