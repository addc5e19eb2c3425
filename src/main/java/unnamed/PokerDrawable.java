/*
 * Builds the pictures for one card from a Poker's suit letter and value, tinting the rank picture
 * by suit color. create does all the work through two lookups: rankResource picks the rank picture
 * and suitResource the suit mark. A card with no suit gets only the fixed rank picture and no
 * small or big picture. The object is immutable once built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.valnetec.common.R;

/**
 * The pictures one card is drawn from: its rank (red for hearts and diamonds, black otherwise),
 * the small suit mark under it and the big picture (the suit for 1 to 10, the figure for J, Q and
 * K). A joker has only its rank picture.
 */
public class PokerDrawable {
    /**
     * The card's value as given, kept for jokers too.
     */
    private final int value;
    private final Drawable valueDrawable;
    private final Drawable smallDrawable;
    /**
     * Null for a joker, like smallDrawable.
     */
    private final Drawable bigDrawable;

    private PokerDrawable(int value, Drawable valueDrawable, Drawable smallDrawable, Drawable bigDrawable) {
        this.value = value;
        this.valueDrawable = valueDrawable;
        this.smallDrawable = smallDrawable;
        this.bigDrawable = bigDrawable;
    }

    /**
     * Loads every picture at once, so callers must check small and big for null before drawing a
     * joker.
     */
    public static PokerDrawable create(Context context, Poker poker) {
        String style = poker.getStyle();
        int value = poker.getValue();
        // A null suit marks a joker: it gets the fixed picture and null for the other two.
        if (style == null) {
            return new PokerDrawable(value, CompatUtil.getDrawable3(context, R.drawable.icon_cards_01), null, null);
        }
        boolean red = "H".equals(style) || "D".equals(style);
        // mutate keeps this color filter from tinting other drawables loaded from the same
        // resource.
        Drawable valueDrawable = CompatUtil.getDrawable3(context, rankResource(value)).mutate();
        valueDrawable.setColorFilter(red ? Color.parseColor("#e60012") : Color.BLACK, PorterDuff.Mode.SRC_IN);
        // Looked up once because both the small mark and, for 1 to 10, the big picture use it.
        int suit = suitResource(style);
        Drawable bigDrawable;
        // Figures pick a red or blue variant by suit color, e.g. queen of clubs gives the blue Q.
        if (value == 11) {
            bigDrawable = CompatUtil.getDrawable3(context, red ? R.drawable.icon_cards_j_red : R.drawable.icon_cards_j_blue);
        } else if (value == 12) {
            bigDrawable = CompatUtil.getDrawable3(context, red ? R.drawable.icon_cards_q_red : R.drawable.icon_cards_q_blue);
        } else if (value == 13) {
            bigDrawable = CompatUtil.getDrawable3(context, red ? R.drawable.icon_cards_k_red : R.drawable.icon_cards_k_blue);
        } else {
            // For 7 of spades: black 7, spade mark, and the spade again as the big picture.
            bigDrawable = CompatUtil.getDrawable3(context, suit);
        }
        return new PokerDrawable(value, valueDrawable, CompatUtil.getDrawable3(context, suit), bigDrawable);
    }

    /**
     * Any value other than 1 to 12, including 0 or 14, falls through to the K picture.
     */
    private static int rankResource(int value) {
        switch (value) {
            case 1: return R.drawable.icon_cards_1;
            case 2: return R.drawable.icon_cards_2;
            case 3: return R.drawable.icon_cards_3;
            case 4: return R.drawable.icon_cards_4;
            case 5: return R.drawable.icon_cards_5;
            case 6: return R.drawable.icon_cards_6;
            case 7: return R.drawable.icon_cards_7;
            case 8: return R.drawable.icon_cards_8;
            case 9: return R.drawable.icon_cards_9;
            case 10: return R.drawable.icon_cards_10;
            case 11: return R.drawable.icon_cards_j;
            case 12: return R.drawable.icon_cards_q;
            default: return R.drawable.icon_cards_k;
        }
    }

    /**
     * Anything other than S, H or C, such as D or an unknown letter, gives the diamond.
     */
    private static int suitResource(String style) {
        if ("S".equals(style)) {
            return R.drawable.icon_cards_spade;
        } else if ("H".equals(style)) {
            return R.drawable.icon_cards_heart;
        } else if ("C".equals(style)) {
            return R.drawable.icon_cards_club;
        }
        return R.drawable.icon_cards_diamond;
    }

    public int getValue() {
        return value;
    }

    public Drawable getValueDrawable() {
        return valueDrawable;
    }

    public Drawable getSmallDrawable() {
        return smallDrawable;
    }

    public Drawable getBigDrawable() {
        return bigDrawable;
    }
}
