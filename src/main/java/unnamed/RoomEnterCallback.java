/*
 * After a room-entry reply, whatever its code, fetches the first room-list page if the caller's
 * callback is still registered under callbackId. The page is handed to a merge step.
 */
package unnamed;

import java.util.Map;

class RoomEnterCallback extends ResultCallback3 {
   final VoiceRoomManager manager;
   final int callbackId;
   final int listType;
   final Map params;

   RoomEnterCallback(VoiceRoomManager manager, Object owner, int callbackId, int listType, Map params) {
      super(owner);
      this.manager = manager;
      this.callbackId = callbackId;
      this.listType = listType;
      this.params = params;
   }

   @Override
   public void onResult(int code, String message, Object data) {
      this.onRoomEnter(code, message, (Map)data);
   }

   public void onRoomEnter(int code, String message, Map data) {
      if(this.manager.getCallback(this.callbackId) != null) {
         // firstHotRoom is read now, so the merge uses the hot room as of this moment.
         VoiceRoomInfo hotRoom = this.manager.firstHotRoom;
         this.manager.fetchPageWithMap(0, this.listType, this.params, new RoomListMergeCallback(this, this.manager, hotRoom));
      }
   }
}
