/*
 * On a nonzero code, rewrites each seat with uid above 0 and then notifies the owner room once;
 * code 0 changes nothing.
 */
package unnamed;

import java.util.Map;

class NextGameCallback extends ResultCallback3<Map> {
   final GameRoom owner;

   NextGameCallback(GameRoom owner, Object tag) {
      super(tag);
      this.owner = owner;
   }

   @Override
   public void onResult(int code, String msg, Map data) {
      if(code != 0) {
         for (WolfSeatInfo player : this.owner.seats) {
            // Dead reason 5 gets a full reset; any other reason becomes an audience seat with
            // reason 0 and cleared flags and mask.
            if(player.getUid() > 0 && player.getDeadReason() != 5) {
               player.setWolfRole(WolfRole.AUDIENCE);
               player.setDeadReason(0);
               player.resetSeatFlag();
               player.clearSeatMask();
            } else if(player.getUid() > 0) {
               player.reset();
            }
         }

         this.owner.notifySeatUpdate();
      }
   }
}
