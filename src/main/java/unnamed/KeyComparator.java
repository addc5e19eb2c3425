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
    public int compare(Object obj, Object obj1){
        return compareKeys((String)obj, (String)obj1);
    }

    /**
     * Plain lexicographic order; a null argument throws.
     */
    public int compareKeys(String key1, String key2){
        return key1.compareTo(key2);
    }
}
