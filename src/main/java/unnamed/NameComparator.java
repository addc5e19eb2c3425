/*
 * Orders names by String.compareTo. compare casts both arguments to String, so any other element
 * type throws ClassCastException.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Comparator;

public class NameComparator implements Comparator {

    final GameManager manager;

    public NameComparator(GameManager gamemanager){
        super();
        manager = gamemanager;
    }

    @Override
    public int compare(Object o1, Object o2){
        return compareNames((String)o1, (String)o2);
    }

    public int compareNames(String name1, String name2){
        return name1.compareTo(name2);
    }
}
