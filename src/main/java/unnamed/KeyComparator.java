/*
 * Orders strings by String.compareTo. compare casts both arguments to String, so other element
 * types throw ClassCastException.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Comparator;

public class KeyComparator implements Comparator {

    final GameManager manager;

    public KeyComparator(GameManager gamemanager){
        super();
        manager = gamemanager;
    }

    @Override
    public int compare(Object o1, Object o2){
        return compareKeys((String)o1, (String)o2);
    }

    public int compareKeys(String key1, String key2){
        return key1.compareTo(key2);
    }
}
