/*
 * Orders integers ascending: compare(2, 5) returns -3, so 2 sorts before 5.
 */
package unnamed;

import java.util.Comparator;

class TargetComparator implements Comparator<Integer> {
   final GameRoom owner;

   TargetComparator(GameRoom owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Integer first, Integer second) {
      return first.intValue() - second.intValue();
   }
}
