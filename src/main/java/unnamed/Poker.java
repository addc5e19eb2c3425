/*
 * Parses a card string into a suit and a value from 1 to 13, or into one of two jokers with value
 * 14 or 15. Cards are ordered by value first and suit second. Input is validated only in the
 * constructor, and each rejection goes through throwInvalid, which throws
 * IllegalArgumentException. compareTo delegates to compareByRank, while equals also compares the
 * original string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class Poker implements Comparable{
    /**
     * The position of each suit in this list drives compareByRank: for equal values, S sorts
     * before H, which sorts before C, which sorts before D.
     */
    public static final List<String> SUITS = Arrays.asList(new String[]{"S","H","C","D"});//  分别对应:黑,红,梅花,方块
    /**
     * The joker constants go through the same constructor as parsed cards, so their style stays
     * null.
     */
    public static final Poker GOLD_JOKER = new Poker("gold_joker");
    public static final Poker SILVER_JOKER = new Poker("silver_joker");

    private String style;   //黑,红,梅花,方块
    private int value;      // 1,2...13         (11,12,13分别代表J，Q，K)
    private String pokerString;

    @Override
    public int compareTo(Object obj) {
        return compareByRank((Poker)obj);
    }

    /**
     * @param pokerStr 格式为 花色_点数 (如 S_10, H_K), 或 silver_joker / gold_joker
     */
    public Poker(String pokerStr) {
        // Strings of four characters or fewer are read as suit_value, e.g. S_10 or H_K. Longer
        // strings can only be the two joker names.
        if (pokerStr.length() <= 4) {
            String[] n = pokerStr.split("_");
            if (n.length != 2) {
                throwInvalid(pokerStr);
            }

            if (SUITS.contains(n[0])) {
                style = n[0];
            } else {
                throwInvalid(pokerStr);
            }

            try {
                // Numeric values parse directly. A non-numeric value is decided by its first
                // letter only, so H_K gives 13 and S_A gives 1.
                value = Integer.parseInt(n[1]);
            } catch (NumberFormatException nfe) {
                switch (n[1].charAt(0)) {
                    case 'A':
                        value = 1;
                        break;
                    case 'Q':
                        value = 12;
                        break;
                    case 'J':
                        value = 11;
                        break;
                    case 'K':
                        value = 13;
                        break;
                    default:
                        throwInvalid(pokerStr);
                        break;
                }
            }

            // Rejects numbers outside 1..13, e.g. S_0 or D_14.
            if (value < 1 || value > 13) {
                throwInvalid(pokerStr);
            }
            pokerString = pokerStr;
        } else {
            if ("silver_joker".equals(pokerStr)) {
                value = 14;
            } else {
                if ("gold_joker".equals(pokerStr)) {
                    value = 15;
                } else{
                    throwInvalid(pokerStr);
                }
            }
            pokerString = pokerStr;
            style = null;
        }
    }

    private static void throwInvalid(String pokerStr) {
        throw new IllegalArgumentException("Illegal Poker Argument," +
                "pokerStr = " + pokerStr);
    }

    public String getStyle() {
        return style;
    }

    public int getValue() {
        return value;
    }

    public String getPokerString() {
        return pokerString;
    }

    //优先级 R>K>Q....3>2>A
    public int compareByRank(Poker poker) {
        // The value difference decides first. For example, K (13) against 2 gives 11, so the king
        // ranks higher. Only when values tie does the suit index difference decide; two jokers of
        // the same kind both have a null style and compare as 0.
        int jokerMinus = this.value - poker.value;
        if (jokerMinus == 0) {
            return SUITS.indexOf(style) - SUITS.indexOf(poker.style);
        } else {
            return jokerMinus;
        }
    }

    @Override
    public boolean equals(Object o) {
        // A do-while(false) block lets each failed check break out with equal set to false.
        // TextUtils.equals treats two null styles as equal, which covers the jokers. Because the
        // raw string is compared, S_1 and S_A are not equal even though value and suit match.
        boolean equal = true;
        do {
            if (this == o) {
                break;
            }
            if (!(o instanceof Poker)) {
                equal = false;
                break;
            }
            Poker other = (Poker) o;

            if (this.value != other.value) {
                equal = false;
                break;
            }
            if (!TextUtils.equals(this.style, other.style)) {
                equal = false;
                break;
            }
            if (!TextUtils.equals(this.pokerString, other.pokerString)) {
                equal = false;
                break;
            }
        } while (false);

        return equal;
    }

    @Override
    public String toString() {
        return "Poker{" +
                "style='" + style + '\'' +
                ", value=" + value +
                ", pokerString='" + pokerString + '\'' +
                '}';
    }
}
