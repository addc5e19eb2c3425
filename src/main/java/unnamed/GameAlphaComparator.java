/*
 * Orders GameInfo objects by their alpha sort key, using the key's own compareTo, so the game list
 * can be sorted alphabetically.
 */
package unnamed;

import com.valnetec.coco.fragment.GameListActionFragment;

import java.util.Comparator;

/**
 * Game comparator by alphabetical sort key.
 */
public class GameAlphaComparator implements Comparator {

    final GameListActionFragment fragment;

    public GameAlphaComparator(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to GameInfo, so a list of mixed types throws ClassCastException.
        return compareByAlpha((GameInfo) o1, (GameInfo) o2);
    }

    public int compareByAlpha(GameInfo g1, GameInfo g2) {
        return g1.getmAlpha().compareTo(g2.getmAlpha());
    }
}
