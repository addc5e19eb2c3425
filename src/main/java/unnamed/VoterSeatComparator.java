/*
 * Ascending integer order by subtraction; unboxing throws NullPointerException if either value is
 * null.
 */
package unnamed;

import java.util.Comparator;

class VoterSeatComparator implements Comparator<Integer> {
   final GameRoom owner;

   VoterSeatComparator(GameRoom owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Integer first, Integer second) {
     return first.intValue() - second.intValue();
   }
}
