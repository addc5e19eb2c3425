/*
 * Orders GameInfo objects by their alpha key first and by name when the keys are equal, both with
 * String.compareTo. For example, alpha "B" sorts before "C", and two "B" games named "Bar" and
 * "Baz" fall back to their names.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Comparator;

public class GameAlphaComparator3 implements Comparator {

    final GameManager manager;
    public GameAlphaComparator3(GameManager gamemanager){
        super();
        manager = gamemanager;
    }

    @Override
    public int compare(Object o1, Object o2){
        return compareItems((GameInfo)o1, (GameInfo)o2);
    }

    public int compareItems(GameInfo first, GameInfo second){
        if (first.getmAlpha().equals(second.getmAlpha()))
            return first.getmName().compareTo(second.getmName());
        else
            return first.getmAlpha().compareTo(second.getmAlpha());
    }


}
