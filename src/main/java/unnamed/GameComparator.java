/*
 * Orders the one-entry game-count maps built by SearchGameListCallback by their key; the counts
 * are ignored. The active search text is read again from the fragment's voice activity on each
 * comparison.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

class GameComparator implements Comparator {
    final SearchGameListCallback owner;
    
    GameComparator(SearchGameListCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareGames((Map<String, Integer>) o1, (Map<String, Integer>) o2);
    }
    
    // The current game sorts first, the rest by name
    public int compareGames(Map<String, Integer> leftGame, Map<String, Integer> rightGame) {
        // Only the first key of each map is read. Each map built by SearchGameListCallback holds
        // exactly one entry, so that key is the game name.
        String left = null;
        Iterator<Map.Entry<String, Integer>> leftIter = leftGame.entrySet().iterator();
        if (leftIter.hasNext()) {
            Map.Entry<String, Integer> entry = leftIter.next();
            left = entry.getKey();
        }
        
        String right = null;
        Iterator<Map.Entry<String, Integer>> rightIter = rightGame.entrySet().iterator();
        if (rightIter.hasNext()) {
            Map.Entry<String, Integer> entry = rightIter.next();
            right = entry.getKey();
        }
        
        // An empty key, or a missing voice activity, makes the pair compare equal.
        // Collections.sort is stable, so such pairs keep their input order.
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right) || SearchVT1Fragment.getVoiceActivity(owner.fragment) == null) {
            return 0;
        }
        
        // With search text "B" and keys "A" and "B": left is not "B" but right is, so the result 1
        // puts "B" first.
        if (left.equals(SearchVT1Fragment.getVoiceActivity(owner.fragment).getSearchText())) {
            return -1;
        }
        if (right.equals(SearchVT1Fragment.getVoiceActivity(owner.fragment).getSearchText())) {
            return 1;
        }
        return left.compareTo(right);
    }
}
