/*
 * Sorts map entries by list size, largest first: sizes 3 and 1 give 1 - 3 = -2, so the size-3
 * entry comes ahead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

class SeatGroupComparator implements Comparator<Map.Entry<Integer, ArrayList<Integer>>> {
   final GameRoom owner;

   SeatGroupComparator(GameRoom owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Map.Entry<Integer, ArrayList<Integer>> first, Map.Entry<Integer, ArrayList<Integer>> second) {
      return second.getValue().size() - first.getValue().size();
   }
}
