/*
 * Sorts games by their alpha strings with String.compareTo, which compares UTF-16 code units, so
 * upper-case letters sort before lower-case ones; a null alpha on either side throws.
 */
package unnamed;

import java.util.Comparator;

class GameAlphaComparator2 implements Comparator {
    final VtFilterPopupWindow popup;

    GameAlphaComparator2(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public int compare(Object object1, Object object2) {
        GameInfo gameInfo1 = (GameInfo) object1;
        GameInfo gameInfo2 = (GameInfo) object2;

        return compareAlpha(gameInfo1, gameInfo2);
    }

    public int compareAlpha(GameInfo gameInfo1, GameInfo gameInfo2) {
        String pinyin1 = gameInfo1.getmAlpha();
        String pinyin2 = gameInfo2.getmAlpha();
        return pinyin1.compareTo(pinyin2);
    }
}
